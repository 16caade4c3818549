// Stand-in for the UPnP stack's ActionInvocation (org.fourthline.cling.model.action), which is not
// served here. The DLNA stand-in passes one to its control callbacks, naming the action it ran.
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {
    private final String actionName;

    public ActionInvocation(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    @Override
    public String toString() {
        return "ActionInvocation(" + actionName + ")";
    }
}
