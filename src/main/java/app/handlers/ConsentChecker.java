/*
 * Reacts to a consent info update on the application object. It logs any error, starts ads when
 * the consent manager allows ad requests, then may write consent 1 into the Values preferences.
 * The stored consent_status is read only after infoUpdated is seen under the consent info's lock.
 */
package app.handlers;

import app.consent.ConsentInfo;
import consentform.ConsentError;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.obvetia.speedometer.MyApplication;

public final class ConsentChecker {

    public final MyApplication app;

    public ConsentChecker(MyApplication app) {
        this.app = app;
    }

	public void onConsentInfoUpdated(ConsentError consentError) {
	    if (consentError != null) {
	        Log.w("ContentValues", consentError.errorCode + ": " + consentError.message);
	    }
	
	
	    // This check runs even after an error was logged, so ads can still start on the consent
	    // state already held.
	    if (app.consentManager.canRequestAds()) {
	        // We can request ads.
	        app.initializeAds();
	
	    }

	   // The stored status counts as 0 until the consent info has been updated.
	   ConsentInfo consentInfo = app.consentManager;
	   boolean infoUpdated;
	   synchronized (consentInfo.lock) {
		   infoUpdated = consentInfo.infoUpdated;
	   }
			
	   // Status 3 and status 1 each write the same consent value 1. Any other status, including
	   // the 0 used before an update, writes nothing.
	   if((!infoUpdated ? 0 : consentInfo.store.prefs.getInt("consent_status", 0))==3){
		   SharedPreferences sharedPreferences = app.getSharedPreferences("Values", Context.MODE_PRIVATE);
		   SharedPreferences.Editor editor = sharedPreferences.edit();
		   editor.putInt("consent",1);
		   editor.apply();
	   }

	   ConsentInfo consentInfo2 = app.consentManager;
	   boolean infoUpdated2;
	   synchronized (consentInfo2.lock) {
		   infoUpdated2 = consentInfo2.infoUpdated;
	   }
	
	   if((!infoUpdated2 ? 0 : consentInfo2.store.prefs.getInt("consent_status", 0))==1){
		   SharedPreferences sharedPreferences = app.getSharedPreferences("Values", Context.MODE_PRIVATE);
		   SharedPreferences.Editor editor = sharedPreferences.edit();
		   editor.putInt("consent",1);
		   editor.apply();
	   }
	
	}
}
