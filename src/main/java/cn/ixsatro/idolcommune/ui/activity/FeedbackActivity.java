/*
 * Feedback form with a text body and attached images shown in a three-column grid; the commit view
 * is enabled only while the text is non-empty. Picking an image uploads it through ImageUploader
 * and inserts each returned path before the trailing add tile in imagePaths. Submitting shows a
 * loading dialog, uploads the collected images through AccountApi when there is at least one, then
 * sends the text with the returned picture string, or with null when there are none. Every
 * callback path dismisses the dialog, and a successful send clears the text, shows a toast and
 * finishes.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.adapter.FeedbackImageAdapter;

import app.account.AccountApi;
import app.ad.core.GlobalDataStore;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.dialog.LoadingDialogs;
import app.base.framework.core.global.AppContext;
import app.base.framework.common.util.TitleBarHelper;
import app.util.ToastUtils;
import framework.base.core.utils.media.ImagePicker;
import framework.base.core.utils.media.UriFileUtils;
import core.base.framework.utils.upload.ImageUploader;

import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */

public class FeedbackActivity extends BaseActivity {

    public EditText contentInput;
    public TextView commitView;
    public FeedbackImageAdapter imageAdapter;
    /**
     * Always ends with one "" entry that is the add-image tile. Picked images sit before it, so
     * real images occupy every index below size minus 1.
     */
    public List<String> imagePaths;
    /**
     * Mirrors whether contentInput is non-empty; updateCommitState reads it.
     */
    public boolean hasContent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    public final void initView() {
        TitleBarHelper.bind(findViewById(R.id.view_title));
        contentInput = findViewById(R.id.et_content);
        commitView = findViewById(R.id.tv_commit);
        // Builds the grid and imagePaths before the text listener and click handlers are attached.
        setupImageList();
        findViewById(R.id.iv_back).setOnClickListener(this);
        contentInput.addTextChangedListener(textWatcher);
        commitView.setOnClickListener(this);

        // The hint text comes from GlobalDataStore rather than from the layout.
        String feedbackTip = GlobalDataStore.getInstance().getFeedbackTip();
        contentInput.setHint(feedbackTip);
    }

    public final void setupImageList() {
        RecyclerView rv = findViewById(R.id.rv_content);
        // Three tiles per row, the add tile included.
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // ensureImageAdapter both creates and returns the one adapter, so the grid and later
        // refreshes use the same instance.
        rv.setAdapter(ensureImageAdapter());
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        // imagePaths is handed to the adapter's data holder; later edits to imagePaths are
        // followed by notifyDataSetChanged.
        ensureImageAdapter().getDataHolder().setDataList(imagePaths);
    }

    public final FeedbackImageAdapter ensureImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new FeedbackImageAdapter();
            imageAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<String>() {
                @Override
                public void onItemClick(View itemView, String data, int position) {
                    // A close icon removes the tile at that position; e.g. with ["a","b",""],
                    // closing position 0 leaves ["b",""].
                    if (itemView.getId() == R.id.iv_close) {
                        imagePaths.remove(position);
                        ensureImageAdapter().notifyDataSetChanged();
                        return;
                    }
                    // Only the empty-path tile opens the picker; taps elsewhere on image tiles do
                    // nothing.
                    if (TextUtils.isEmpty(data)) {
                        openGallery();
                    }
                }
            });
        }
        return imageAdapter;
    }

    public final void openGallery() {
        Intent pickIntent = ImagePicker.getPickImageIntent();
        // 1003 is the request code that onActivityResult matches.
        startActivityForResult(pickIntent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent, as when the picker returns nothing, means there is nothing to
        // add.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 选择图片返回
            case 1003:
                // The chosen content Uri is turned into a file path and uploaded as a one-item
                // list.
                String filePath = UriFileUtils.getFilePath(activity, data.getData());
                ArrayList<String> images = new ArrayList<>();
                images.add(filePath);
                // The paths the uploader hands back go into imagePaths; they are uploaded on submit.
                ImageUploader.uploadImages(appContext, images, new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object result) {
                        // Each returned entry goes through addImage, which skips empty ones.
                        ArrayList<String> urls = (ArrayList<String>) result;
                        for (String url : urls) {
                            addImage(url);
                        }
                    }

                    @Override
                    public void onErrorResponse(ResponseBean errorBean) {

                    }
                });
                break;
        }
    }

    public final void submitFeedback() {
        LoadingDialogs.showLoading(activity, false);
        int size = imagePaths.size();
        // size counts the add tile, so size > 1 means at least one image has been picked.
        if (size > 1) {
            uploadImages();
        } else {
            sendFeedback(null);
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing and re-adding itself around the update keeps the watcher from being
            // re-entered by edits made during it.
            contentInput.removeTextChangedListener(textWatcher);
            hasContent = !TextUtils.isEmpty(s);
            updateCommitState();
            contentInput.addTextChangedListener(textWatcher);
        }
    };

    public final void uploadImages() {
        List<String> localImages = new ArrayList<>();
        // Stops at the first "", which is the trailing add tile, so only picked images are
        // collected, in order.
        for (String imagePath : imagePaths) {
            if ("".equals(imagePath)) {
                break;
            }
            localImages.add(imagePath);
        }

        // The image list is sent to AccountApi, and its success data, a single string, is passed
        // on as the picture value.
        AccountApi.uploadImages(activity, 2, 1, localImages, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // A null result ends the flow without sending the text; it only closes the dialog.
                if (result == null) {
                    LoadingDialogs.dismissOnUi();
                    return;
                }
                String data = ((AppResponseDto<String>) result).data;
                sendFeedback(data);
            }

            @Override
            public void onErrorResponse(ResponseBean errorBean) {
                LoadingDialogs.dismissOnUi();
            }
        });
    }

    public final void sendFeedback(String pictureUrl) {
        String content = contentInput.getText().toString();
        AccountApi.submitFeedback(activity, content, pictureUrl, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                LoadingDialogs.dismissOnUi();
                // Clearing the text fires the watcher, which disables the commit view before the
                // screen finishes.
                contentInput.setText(null);
                ToastUtils.show(AppContext.getString(R.string.feedback_commit_success));
                finish();
            }

            @Override
            public void onErrorResponse(ResponseBean errorBean) {
                LoadingDialogs.dismissOnUi();

            }
        });
    }

    public final void updateCommitState() {
        // Images play no part here; only text content enables commit.
        commitView.setEnabled(hasContent);
    }

    public final void addImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // New images go just before the add tile: adding "b" to ["a",""] finds index 1 and gives
        // ["a","b",""].
        int emptyIndex = imagePaths.indexOf("");
        imagePaths.add(emptyIndex, url);
        ensureImageAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // super runs first, so shared handling such as iv_back happens before the commit check.
        super.onClick(v);
        if (v.getId() == R.id.tv_commit) {
            submitFeedback();
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class)
        );
    }
}
