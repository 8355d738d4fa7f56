package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.GridView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.mode.bean.MediaRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.tap;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.ui.ShareSteps.item;
import static com.drareNix.tingche.ui.ShareSteps.mySpaces;
import static com.drareNix.tingche.ui.ShareSteps.returnResult;
import static com.drareNix.tingche.ui.UserSteps.nextForResult;
import static com.drareNix.tingche.ui.UserSteps.writePicture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking photos from the phone's album (PhotoListActivity, its grid ShowPhotoImageActivity) with a look at them first (preview). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest extends TestBackend.Case {

    @Before
    public void setUp() {
        State.User user = server.state().addUser("13900000103");
        TestBackend.login(user);
    }

    @Test
    public void photosPickedInTheAlbumAndKeptInThePreviewFillTheCallersGrid() throws IOException {
        String[] album = albumOf(3);
        MyParkingActivity mine = mySpaces();
        click(mine.findViewById(R.id.releasePark));
        ReleaseParkActivity release = next(ReleaseParkActivity.class);
        GridView photos = release.findViewById(R.id.gridView);
        click(item(photos, 0));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择");

        ShadowActivity.IntentForResult pick = nextForResult(release);
        PhotoListActivity list = TestBackend.open(PhotoListActivity.class, pick.intent);
        // the album's pictures, newest first, in the picking grid
        ShadowActivity.IntentForResult show = nextForResult(list);
        ShowPhotoImageActivity photoGrid = TestBackend.open(ShowPhotoImageActivity.class, show.intent);
        GridView grid = photoGrid.findViewById(R.id.child_grid);
        waitFor("the album's pictures", () -> grid.getAdapter().getCount() == 3);
        // the newest and the oldest picture; the preview opens on the first one picked
        click(item(grid, 0).findViewById(R.id.child_image));
        click(item(grid, 2).findViewById(R.id.child_image));
        click(photoGrid.findViewById(R.id.show_btu));

        ShadowActivity.IntentForResult look = nextForResult(photoGrid);
        PreViewPhotoImageActivity preview = TestBackend.open(PreViewPhotoImageActivity.class, look.intent);
        // the user takes the newest one out again and confirms
        click(preview.findViewById(R.id.id_preview_select));
        click(preview.findViewById(R.id.preview_btu));
        returnResult(preview, photoGrid, look.intent);
        returnResult(photoGrid, list, show.intent);
        returnResult(list, release, pick.intent);

        waitFor("the picked photo in the grid", () -> photos.getAdapter().getCount() == 2);
        MediaRes photo = (MediaRes) photos.getAdapter().getItem(0);
        assertEquals(new File(album[0]).getName(), new File(photo.getFilePath()).getName());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    /**
     * The phone's album: pictures that the media store lists (it names their files), taken a
     * minute apart, written where it says.
     */
    private static String[] albumOf(int count) throws IOException {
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
}
