/*
 * Picks a photo for a new space listing through the album screens and checks what comes back. The
 * test fills an album with three pictures, opens the picker from the listing's photo grid, picks
 * two, drops one in the preview and confirms. The preview is started, and its result handed back,
 * by hand through nextForResult and returnResult. The listing grid then holds the one photo that
 * was kept.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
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

import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.ui.ShareSteps.item;
import static com.drareNix.tingche.ui.ShareSteps.mySpaces;
import static com.drareNix.tingche.ui.ShareSteps.returnResult;
import static com.drareNix.tingche.ui.UserSteps.albumOf;
import static com.drareNix.tingche.ui.UserSteps.nextForResult;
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
        // Three pictures go into the album. album[0] is the one expected to be kept.
        String[] album = albumOf(3);
        MyParkingActivity mine = mySpaces();
        click(mine.findViewById(R.id.releasePark));
        ReleaseParkActivity release = next(ReleaseParkActivity.class);
        GridView photos = release.findViewById(R.id.gridView);
        // The listing grid's first tile opens the album.
        click(item(photos, 0));
        UserSteps.Album albums = new UserSteps.Album(release);
        // the album's pictures, newest first, in the picking grid
        GridView grid = albums.grid(3);
        // the newest and the oldest picture; the preview opens on the first one picked
        click(item(grid, 0).findViewById(R.id.child_image));
        click(item(grid, 2).findViewById(R.id.child_image));
        click(albums.picker.findViewById(R.id.show_btu));

        // Takes the picker's request for the preview and starts the preview with that same intent.
        // returnResult later delivers the preview's result back to the picker.
        ShadowActivity.IntentForResult look = nextForResult(albums.picker);
        PreViewPhotoImageActivity preview = TestBackend.open(PreViewPhotoImageActivity.class, look.intent);
        // the user takes the newest one out again and confirms
        click(preview.findViewById(R.id.id_preview_select));
        click(preview.findViewById(R.id.preview_btu));
        returnResult(preview, albums.picker, look.intent);
        albums.close();

        // Two items once the kept photo arrives. It is item 0 and is matched with album[0] by file
        // name.
        waitFor("the picked photo in the grid", () -> photos.getAdapter().getCount() == 2);
        MediaRes photo = (MediaRes) photos.getAdapter().getItem(0);
        assertEquals(new File(album[0]).getName(), new File(photo.getFilePath()).getName());
        // The album list screen ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(albums.list).getResultCode());
    }
}
