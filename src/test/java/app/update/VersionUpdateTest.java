/*
 * Checks the update dialog that VersionUpdateBusiness builds from the business info in
 * GlobalDataStore. With the backend's info there is no new version, so only a toast appears;
 * putting a VersionInfo into that stored object makes checkVersion show a cancellable dialog with
 * its description, while a forced version turns the cancel button into an exit and ignores back
 * presses.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.lanlelin.version_update.model.VersionInfo;
import org.robolectric.RuntimeEnvironment;

/**
 * J7: the update dialog from the stored business info.
 */
public class VersionUpdateTest extends AppTestBase {

    /**
     * A bare activity built for each test instance, to host the dialog.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void newerVersionShowsTheDialogAndNoneWithoutOne() {
        // the business info as the backend serves it: no new version
        GlobalDataStore.getInstance().setBusinessGlobalInfo(null);
        // The stored info was cleared just before, so the wait below ends only once this fetch has
        // stored fresh info.
        LaunchHelper.fetchGlobalInfo(RuntimeEnvironment.getApplication());
        waitFor(() -> GlobalDataStore.getInstance().getBusinessGlobalInfo() != null);
        assertFalse(VersionUpdateBusiness.showUpdateIfAvailable(activity, true));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        BusinessGlobalInfoDto business = GlobalDataStore.getInstance().getBusinessGlobalInfo();
        VersionInfo newer = new VersionInfo();
        newer.versionDesc = "1. 新增应援活动";
        newer.url = "https://api-two.example/app/idolcommune-1.4.0.apk";
        business.versionInfo = newer;
        assertTrue(VersionUpdateBusiness.checkVersion(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 新增应援活动", ((TextView) dialog.findViewById(R.id.tv_version_update_content)).getText().toString());
        assertEquals("以后再说", ((TextView) dialog.findViewById(R.id.tv_version_update_cancel)).getText().toString());

        // With an optional update, cancel dismisses the dialog.
        dialog.findViewById(R.id.tv_version_update_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeCancelled() {
        // Built locally instead of fetched, so the forced flag does not depend on what the backend
        // serves.
        BusinessGlobalInfoDto business = new BusinessGlobalInfoDto();
        VersionInfo forced = new VersionInfo();
        forced.needForceUpdate = true;
        forced.versionDesc = "必须更新";
        business.versionInfo = forced;
        GlobalDataStore.getInstance().setBusinessGlobalInfo(business);

        assertTrue(VersionUpdateBusiness.checkVersion(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((TextView) dialog.findViewById(R.id.tv_version_update_cancel)).getText().toString());
        // A back press is ignored while the update is forced, so the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
