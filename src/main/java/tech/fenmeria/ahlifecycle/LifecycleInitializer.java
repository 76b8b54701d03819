/*
 * Content provider used only as a startup hook. When the platform creates it, it passes the
 * application to the lifecycle manager. Every data operation does nothing and returns 0 or null.
 */
package tech.fenmeria.ahlifecycle;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import lifecycle.LifecycleManager;

public class LifecycleInitializer extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // The application context is cast to Application. If getContext returned null, null is
        // passed to init.
        Application application = (Application) (context != null ? context.getApplicationContext() : context);
        LifecycleManager.getInstance().init(application);
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
