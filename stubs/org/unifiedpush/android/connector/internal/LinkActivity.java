/*
 * Stand-in for the UnifiedPush connector's link activity, not served here: it asks the
 * unifiedpush://link activity for a distributor, saves the chosen one and answers
 * resultCallback.
 */
package org.unifiedpush.android.connector.internal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.RegisterResultCallback;
import unnamed.UnifiedPushHelper;

public final class LinkActivity extends Activity {
    // The callback the next result answers.
    public static RegisterResultCallback resultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("unifiedpush://link")), 1);
    }

    // The distributor is the package that made the result's "pi" PendingIntent; no result, or
    // one without pi, chooses none.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PendingIntent pi = data != null ? data.getParcelableExtra("pi") : null;
        boolean linked = resultCode == RESULT_OK && pi != null;
        if (linked) {
            UnifiedPushHelper.saveDistributor(this, pi.getCreatorPackage());
        }
        resultCallback.onResult(linked);
        finish();
    }
}
