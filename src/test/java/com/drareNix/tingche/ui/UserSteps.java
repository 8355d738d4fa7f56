package com.drareNix.tingche.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.tap;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does with the camera on the screens that take photos (orders, complaints, appeals,
 * reports, vehicles, shared spaces): granting it, taking a photo, the pictures it and the album hold; and a
 * parking of theirs that they have paid. The steps every screen's tests share are TestBackend's.
 */
final class UserSteps {

    private UserSteps() {
    }

    /**
     * Grants what the camera needs, as the user does when the app first asks. The app keeps its
     * storage paths (Config) from its first start in this run, while the host gives each test a
     * new external storage: it is set back to the one those paths lie on, as on a device.
     */
    static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useAppsStorage();
    }

    /** The external storage back where the app found it (see grantCamera), so that its file provider takes the camera's file. */
    private static void useAppsStorage() {
        ShadowEnvironment.setExternalStorageDirectory(new File(Config.PATH_IMAGE_TEMP_PATH).getParentFile().getParentFile().toPath());
    }

    /**
     * Chooses the camera in the photo sheet that is showing and does what the camera app does
     * with the screen's request: writes a picture of the colour where the screen asked it to be
     * stored and answers OK.
     */
    static void takePhoto(Activity screen, int color) throws IOException {
        useAppsStorage();
        PopupWindow sheet = waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow());
        click(sheet.getContentView().findViewById(R.id.photograph));
        Intent camera = nextForResult(screen).intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("not the camera: " + camera);
        }
        // The file provider's content URI is its root's name ("tingche", the app's folder; see
        // file_paths.xml) and the file's path in that folder
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String inFolder = output.getPath().substring(output.getPathSegments().get(0).length() + 2);
        writePicture(new File(new File(Config.PATH_IMAGE_TEMP_PATH).getParentFile(), inFolder).getPath(), color);
        // the camera's screen was started too: it is not a screen the app goes on to
        Intent started = shadowOf(app()).peekNextStartedActivity();
        if (started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            shadowOf(app()).getNextStartedActivity();
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The request the screen started for a result (camera, album). */
    static ShadowActivity.IntentForResult nextForResult(Activity screen) {
        return waitFor("a request for a result", () -> shadowOf(screen).getNextStartedActivityForResult());
    }

    /**
     * The phone's album: pictures that the media store lists (it names their files), taken a
     * minute apart, written where it says.
     */
    static String[] albumOf(int count) throws IOException {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + i + ".jpg");
            row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.Images.Media.DATE_MODIFIED, 1700000000 + 60 * i);
            Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            try (Cursor cursor = app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths[i] = cursor.getString(0);
            }
            new File(paths[i]).getParentFile().mkdirs();
            writePicture(paths[i], Color.rgb(40 * i, 80, 120));
        }
        return paths;
    }

    /**
     * The album as a screen opens it from its photo sheet that is showing: the album's list
     * (PhotoListActivity), which opens its picking grid (ShowPhotoImageActivity), with the
     * requests each was opened with.
     */
    static final class Album {
        final Activity screen;
        final ShadowActivity.IntentForResult pick;
        final PhotoListActivity list;
        final ShadowActivity.IntentForResult show;
        final ShowPhotoImageActivity picker;

        Album(Activity screen) {
            this.screen = screen;
            tap(waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow()).getContentView(), "从相册选择");
            pick = nextForResult(screen);
            list = TestBackend.open(PhotoListActivity.class, pick.intent);
            show = nextForResult(list);
            picker = TestBackend.open(ShowPhotoImageActivity.class, show.intent);
        }

        /** The picking grid, once it shows the album's pictures. */
        GridView grid(int pictures) {
            GridView grid = picker.findViewById(R.id.child_grid);
            waitFor("the album's pictures", () -> grid.getAdapter().getCount() == pictures);
            return grid;
        }

        /** What the picking grid finished with, handed back through the list to the screen. */
        void close() {
            ShareSteps.returnResult(picker, list, show.intent);
            ShareSteps.returnResult(list, screen, pick.intent);
        }
    }

    /** A small JPEG picture at the path, as a camera or the album holds one. */
    static void writePicture(String path, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A parking of the user that ended endedAgo minutes ago after the given minutes, and was paid. */
    static State.ParkingRecord paidParking(State state, State.User user, String ckid, String code, String plate,
                                           long minutes, long endedAgo) {
        long end = System.currentTimeMillis() - endedAgo * 60000L;
        State.ParkingRecord record = state.park(user.hyid, ckid, code, plate, end - minutes * 60000L);
        record.endTime = end;
        record.payment = state.lot(ckid).price(minutes);
        record.payStatus = 1;
        return record;
    }
}
