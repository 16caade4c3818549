/*
 * Singleton entry point that routes splash, banner and interstitial ad requests to their helper
 * classes, returning early from the banner and interstitial requests for one specific phone
 * channel.
 */
package com.velvolor;

import android.app.Activity;

import com.nortenex.quickbackups.MainApp;

public class DaGdt {

    private  static  DaGdt one=new DaGdt();

    public static  DaGdt get(){
        return  one;
    }

    public void getDaKp(Activity ctx,Class cl){
        getsplash.getInstance().init(ctx,cl);
    }

    public void getDaBlsAd(Activity ctx,String id){
        if(MainApp.PHONECHANNEL.equals("honor")){return;}
        new Banner2Controller().GetGdtBanner(ctx,id);
    }

    public void getDaCpAd(Activity ctx){
        if(MainApp.PHONECHANNEL.equals("honor")){return;}
        getCp.showcp(ctx);
    }
}
