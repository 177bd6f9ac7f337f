package com.game.sdk.activity;

import android.app.Activity;

/**
 * The user agreement screen; here it holds only the agreement text of getAgreementFormServer.
 */
public class LiulianAgreementActivity extends Activity {

    public static class AgreeMentContent {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
