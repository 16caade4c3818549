/*
 * Success and failure outcomes for four permission kinds, reported to fragments after a permission
 * request.
 */
package com.nortenex.quickbackups.bean;

public enum PermissionsResult {
    STORAGE_RESULT_OK,
    CAMERA_RESULT_OK,
    CONTACT_RESULT_OK,
    LOCATION_RESULT_OK,
    STORAGE_RESULT_FAIL,
    CAMERA_RESULT_FAIL,
    CONTACT_RESULT_FAIL,
    LOCATION_RESULT_FAIL
}
