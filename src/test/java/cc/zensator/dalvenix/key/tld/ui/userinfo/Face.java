package cc.zensator.dalvenix.key.tld.ui.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;

import stubserver.Accounts;
import stubserver.StubServer;

/**
 * Test support of the profile and verification screens: users with no identity yet, pictures,
 * the photo sheet and the screens the app starts for a result.
 */
final class Face {

    private Face() {
    }

    /**
     * The phone's account (made by a code login the first time), logged in, with its details as
     * the home screen caches them; no identity submitted yet.
     */
    static Accounts.Account user(String phone) {
        StubServer server = Backend.server();
        // every phone has a device id (the host here has none until set)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "face-test");
        if (server.accounts.byPhone(phone) == null) {
            Backend.signUp(phone);
        }
        Accounts.Account account = server.accounts.byPhone(phone);
        for (String key : new ArrayList<>(account.info.keySet())) {
            if (!key.equals("id") && !key.equals("phone")) {
                account.info.remove(key);
            }
        }
        account.info.addProperty("reviewType", "UNCOMMITTED");
        account.state.clear();
        account.password = null;
        Backend.loginAs(phone);
        cache(account);
        return account;
    }

    /** The details the app keeps, as after loading them from the stand-in. */
    static void cache(Accounts.Account account) {
        AppControl.setUserInfo(new Gson().fromJson(account.info, UserInfo.class));
    }

    /** A JPEG photo of something on a plain background. */
    static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo file in the phone's storage (as the gallery holds it). */
    static File photo(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(640, 480));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Chooses an item of the photo/gender sheet showing now. */
    static void choose(String item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View row = Backend.findText(sheet.getWindow().getDecorView(), item);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a gallery photo in the album screen the activity opened. */
    static void pickFromAlbum(Activity activity, String path) {
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(path))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock included (delayed steps), until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A text on screen or in the dialog showing. */
    static TextView text(Activity activity, String text) {
        TextView found = Backend.findText(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (found == null && dialog != null && dialog.isShowing()) {
            found = Backend.findText(dialog.getWindow().getDecorView(), text);
        }
        return found;
    }

    /** The document camera: its shutter gives a JPEG photo (the host's camera gives none). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            jpeg.onPictureTaken(jpeg(1280, 720), null);
        }
    }
}
