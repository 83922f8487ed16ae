/*
 * Covers two feedback paths: the full feedback screen with an image grid, and the mall's feedback
 * dialog. pick taps the grid's add tile, checks that the picker was started with request code 1003
 * and feeds a file back as the result. The screen's test adds two images, removes one and submits,
 * then reads what the test backend stored. The dialog's tests check the toast for empty text, the
 * stored mall feedback, and that a failed upload ends the loading indicator while keeping the
 * dialog open.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.base.framework.core.dialog.LoadingDialogs;
import app.dialog.FeedbackDialog;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.FeedbackActivity;

/** J14: the feedback screen with images, and the mall's feedback dialog. */
public class FeedbackTest extends AccountTestSupport {

    /**
     * Creates a small file in the app's cache dir; its bytes only need to exist so the picker has
     * a file to return and the upload has something to send.
     */
    private File image(String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    /** Taps the grid's add tile and answers the picker with the file. */
    private void pick(FeedbackActivity screen, File file) {
        RecyclerView grid = screen.findViewById(R.id.rv_content);
        layout(grid);
        // The add tile sits at the grid's last position, imagePaths.size() - 1, because imagePaths
        // also counts that tile: two picks give 3 entries, and removing one leaves 2.
        grid.findViewHolderForAdapterPosition(screen.imagePaths.size() - 1).itemView.performClick();
        // The cast picks the shadowOf overload that returns a ShadowActivity.
        ShadowActivity shadow = shadowOf((Activity) screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        // The result is delivered against the same intent the screen started, with the file's Uri
        // as data, as a gallery pick would return it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void feedbackWithAnImageIsStored() throws IOException {
        register();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With no text entered, submitting starts out disabled.
        assertFalse(screen.commitView.isEnabled());

        pick(screen, image("a.png"));
        pick(screen, image("b.png"));
        // Picks are handled asynchronously, so the test waits until both images and the add tile
        // are listed.
        waitFor(() -> screen.imagePaths.size() == 3);
        RecyclerView grid = screen.findViewById(R.id.rv_content);
        // The grid is laid out again so view holders exist for the new positions before one is
        // looked up.
        layout(grid);
        // The close button on the first tile removes that image, which is why imgs must later hold
        // a single URL.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        assertEquals(2, screen.imagePaths.size());

        screen.contentInput.setText("页面打不开");
        assertTrue(screen.commitView.isEnabled());
        screen.commitView.performClick();

        // The screen finishing is the sign that the submit went through.
        waitFor(screen::isFinishing);
        JsonArray stored = backend.feedback();
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0).getAsJsonObject();
        assertEquals("/mapi/userinfo/add_feedback", feedback.get("path").getAsString());
        assertEquals("页面打不开", feedback.get("content").getAsString());
        String imgs = feedback.get("imgs").getAsString();
        // The stored imgs must be one URL served by the backend under /files/, with no
        // comma-joined second entry, since only one image was left.
        assertTrue(imgs, imgs.startsWith(backend.baseUrl() + "/files/") && !imgs.contains(","));
    }

    @Test
    public void emptyFeedbackCannotBeSubmitted() {
        register();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Typing and then clearing the field makes the text watcher run an enable followed by a
        // disable, so this checks that the button turns back off and not only its starting state.
        screen.contentInput.setText("a");
        screen.contentInput.setText("");
        assertFalse(screen.commitView.isEnabled());
    }

    @Test
    public void theMallDialogRefusesEmptyTextAndStoresTheRest() {
        register();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is hosted by a bare Activity so that finishing the host can be observed.
        FeedbackDialog dialog = new FeedbackDialog(host, null);
        dialog.show();

        // Confirming with no text is refused with a toast and sends nothing.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入反馈内容", latestToast());

        dialog.contentInput.setText("想要应援棒");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A successful submit finishes the host and dismisses the dialog.
        waitFor(host::isFinishing);
        assertFalse(dialog.isShowing());
        JsonObject feedback = backend.feedback().get(0).getAsJsonObject();
        // The dialog posts to the mall feedback path, not the screen's add_feedback.
        assertEquals("/mapi/userinfo/add_mallfeedback", feedback.get("path").getAsString());
        assertEquals("想要应援棒", feedback.get("content").getAsString());
    }

    @Test
    public void aFailedImageUploadInTheMallDialogEndsTheLoading() throws IOException {
        register();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog(host, null);
        dialog.show();
        // The image is added directly, without going through a picker.
        dialog.addImage(image("a.png").getAbsolutePath());
        dialog.contentInput.setText("想要应援棒");
        // From here the submit's image upload is expected to fail.
        pointAtAStoppedServer();

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Failure must still clear LoadingDialogs.progressDialog, and the dialog stays open over a
        // host that keeps running, so the user can try again.
        waitFor(() -> LoadingDialogs.progressDialog == null);
        assertTrue(dialog.isShowing());
        assertFalse(host.isFinishing());
    }
}
