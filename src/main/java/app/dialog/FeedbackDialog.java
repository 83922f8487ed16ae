/*
 * Full-screen feedback form with a text box and a three-column image grid. The grid's list starts
 * with an empty-string placeholder; tapping it opens the image picker, new entries are inserted
 * before it, and each image's close control removes that image. On confirm, submit checks the text
 * and shows a loading dialog. It then uploads any picked images and passes the returned URL string
 * to submitFeedback, which on success closes this dialog and finishes the host activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.adunion.R;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.adapter.FeedbackImageAdapter;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.dialog.LoadingDialogs;
import app.util.ToastUtils;
import framework.base.core.utils.media.ImagePicker;
import app.account.AccountApi;
import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends BaseDialog {
    public EditText contentInput;
    /**
     * Holds the picked entries followed by the "" placeholder. Every change here is followed by a
     * notify on the adapter.
     */
    public List<String> images;
    public FeedbackImageAdapter imageAdapter;
    public Activity activity;

    public FeedbackDialog(Activity activity, String adId) {
        super(activity, R.style.dialog_40);
        this.activity = activity;
        if (!TextUtils.isEmpty(adId)) loadAd(adId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.iv_close).setOnClickListener(this);
        contentInput = findViewById(cn.ixsatro.idolcommune.R.id.edit_content);
        initRecycler();
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_goods_apply_in;
    }

    public void addImage(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The new entry goes where the placeholder sits, which pushes the placeholder to the end.
        // For example, with ["a", ""] the index is 1 and the list becomes ["a", url, ""].
        int index = images.indexOf("");
        images.add(index, url);
        ensureAdapter().notifyDataSetChanged();
    }

    public final FeedbackImageAdapter ensureAdapter() {
        if (null == imageAdapter) {
            imageAdapter = new FeedbackImageAdapter();
            imageAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String item, int position) {
                    // A close tap removes the entry at that position. A tap on the empty
                    // placeholder opens the picker, and a tap on a filled image does nothing.
                    if (view.getId() == cn.ixsatro.idolcommune.R.id.iv_close) {
                        images.remove(position);
                        ensureAdapter().notifyDataSetChanged();
                    } else {
                        if (TextUtils.isEmpty(item)) {
                            launchImagePicker();
                        }
                    }
                }
            });
        }
        return imageAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.ixsatro.idolcommune.R.id.iv_close) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            submit();
        }
    }

    public final void initRecycler() {
        RecyclerView recyclerView = findViewById(cn.ixsatro.idolcommune.R.id.rv_content);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ensureAdapter());
        // The list is created after ensureAdapter, which works because the click listener reads
        // images only when an item is tapped.
        images = new ArrayList<>();
        images.add("");
        ensureAdapter().getDataHolder().setDataList(images);
    }

    public final void launchImagePicker() {
        Intent intent = ImagePicker.getPickImageIntent();
        // The picked image comes back through the host activity's onActivityResult with request
        // code 1003, not through this dialog.
        activity.startActivityForResult(intent, 1003);
    }

    public final void submitFeedback(String url) {
        String content = contentInput.getText().toString();
        AccountApi.submitMallFeedback(activity, content, url, new ResponseCallback() {

            @Override
            public void onErrorResponse(ResponseBean response) {
                // On error only the loading dialog closes, so the form stays open with its text
                // for another try.
                LoadingDialogs.dismissOnUi();
            }

            @Override
            public void onSuccessResponse(Object responseEntity) {
                ToastUtils.show("感谢您的反馈，我们将尽快处理");
                LoadingDialogs.dismissOnUi();
                dismiss();
                activity.finish();
            }
        });
    }

    public final void uploadImages() {
        List<String> pickedImages = new ArrayList<>();
        for (String image : images) {
            // The loop stops at the first placeholder, so only the entries before it are uploaded.
            if ("".equals(image)) break;
            pickedImages.add(image);
        }
        AccountApi.uploadImages(activity, 2, 1, pickedImages, new ResponseCallback() {
            @Override
            public void onErrorResponse(ResponseBean response) {
                LoadingDialogs.dismissOnUi();
            }

            @Override
            public void onSuccessResponse(Object responseEntity) {
                // A null response only hides the loading dialog. Otherwise the response's data is
                // read as one String of URLs and passed on unchanged.
                if (responseEntity == null) {
                    LoadingDialogs.dismissOnUi();
                    return;
                }
                String urls = (String) ((AppResponseDto) responseEntity).data;
                submitFeedback(urls);
            }
        });
    }

    public final void submit() {
        // Empty text shows a toast and returns before any loading dialog appears.
        if (TextUtils.isEmpty(contentInput.getText().toString())) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        LoadingDialogs.showLoading(activity, false);
        // More than one entry means at least one image besides the placeholder. For example, [""]
        // submits with a null URL, while ["a", ""] uploads first.
        if (images.size() > 1) {
            uploadImages();
        } else {
            submitFeedback(null);
        }
    }
}
