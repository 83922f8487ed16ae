/*
 * Shows one promotional image in a centred, cancelable dialog that is 70% of the screen width.
 * showAd builds the dialog, binds a ResourceSiteListVo so its picture loads into the content view,
 * and then shows it. Tapping the picture passes the owner activity to that item's onClick and
 * closes the dialog; the close button only closes it.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.lanlelin.adunion.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;

import util.context.DisplayUtils;
import app.ad.core.ImageLoader;

public class AdDialog extends BaseDialog {
    public ResourceSiteListVo resourceSite;
    public ImageView contentImage;

    public AdDialog(Activity context) {
        super(context, R.style.dialog_20);
        this.setCancelable(true);
    }

    public static void showAd(Activity activity, ResourceSiteListVo siteItem) {
        AdDialog dialog = new AdDialog(activity);
        dialog.bindSite(siteItem);
        dialog.show();
    }

    @Override
    public void configureWindow(Window window) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 70% of the width DisplayUtils reports, truncated. For example, a 1080 px
        // screen gives (int) 756.0 = 756 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(getOwnerActivity()) * 0.7);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initViews() {
        // This runs from BaseDialog.init inside the super constructor, so contentImage exists
        // before any bindSite call. The field has no initializer, which would otherwise reset it
        // once the subclass constructor runs.
        contentImage = findViewById(cn.ixsatro.idolcommune.R.id.iv_content);
        findViewById(cn.ixsatro.idolcommune.R.id.iv_close).setOnClickListener(this);
        contentImage.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    public final void bindSite(ResourceSiteListVo siteItem) {
        resourceSite = siteItem;
        ImageLoader.load(context, siteItem.getPic(), contentImage);
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_ad;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.ixsatro.idolcommune.R.id.iv_close) {
            dismiss();
        } else if (id == cn.ixsatro.idolcommune.R.id.iv_content) {
            // resourceSite stays null until bindSite is called; in that case a tap on the image
            // only dismisses.
            if (null != resourceSite) {
                resourceSite.onClick(getOwnerActivity());
            }
            dismiss();
        }

    }
}
