/*
 * Shows one cheer event, whose id arrives in the intent, with its prizes, glow-stick cards, luck
 * progress, draw winners and personal record, plus a feed ad. loadCheerDetail fetches the detail,
 * stores it in detailInfo and selects a prize. The prize adapter's select listener then stores
 * that prize in prizeDetail, and bindPrizeDetail redraws the screen from it. Tapping a closed
 * card, or confirming either back-press dialog, runs drawGlowStick, which unlocks the first closed
 * card and, on success, fetches the detail again so the same cycle refreshes the screen. The ad
 * loader follows the activity's pause, resume and destroy callbacks.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.CheerDetailInfoModel;
import cn.ixsatro.idolcommune.data.model.CheerLightStickModel;
import cn.ixsatro.idolcommune.data.model.CheerPrizeDetailModel;
import cn.ixsatro.idolcommune.databinding.ActivityCheerDetailBinding;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.adapter.CheerDrawResultAdapter;
import cn.ixsatro.idolcommune.ui.adapter.CheerLightStickAdapter;
import cn.ixsatro.idolcommune.ui.adapter.CheerPrizeAdapter;
import cn.ixsatro.idolcommune.ui.adapter.CheerUserRecordAdapter;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import com.zhang.library.adapter.callback.SelectManager;

import app.base.ad.FeedAdLoader;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.Logger;
import app.base.framework.common.util.TitleBarHelper;
import app.ui.view.StatusBarUtil;
import app.dialog.BaseDialog;
import app.dialog.ContinueCheerDialog;
import app.dialog.NeverCheerDialog;
import app.ad.core.GlobalDataStore;
import app.ad.core.ImageLoader;
import app.account.AccountApi;
import app.account.CheerLightStickManager;

import lib.web.browser.WebLauncher;

import com.zhang.library.adapter.callback.ItemClickListener;

import util.CollectionUtils;

import java.util.List;

public class CheerDetailActivity extends BaseActivity {

  private ActivityCheerDetailBinding binding;
  /**
   * Read from the "key_cheer_info_id" extra that start sets, and passed unchanged to each detail
   * fetch.
   */
  public String cheerInfoId;

  /**
   * Prize currently selected in the prize list, null until the first selection. drawGlowStick and
   * hasUnopenedFreeCard read its cards or binding id without a null check, so they may run only
   * after a prize has been selected.
   */
  private CheerPrizeDetailModel prizeDetail;
  /**
   * Last fetched detail; it supplies the prize list, the default card count and the luck value.
   */
  private CheerDetailInfoModel detailInfo;

  public CheerPrizeAdapter prizeAdapter;
  public CheerLightStickAdapter lightStickAdapter;
  public CheerDrawResultAdapter drawResultAdapter;
  public CheerUserRecordAdapter userRecordAdapter;

  /**
   * Number of cards the light-stick adapter shows. 12 is both the start value and the fallback
   * when no detail is loaded, and bindPrizeDetail recomputes it on each bind.
   */
  public int displayGlowStickNum = 12;
  /**
   * Top of layoutLuckInfo, taken on each window focus change; the dialogs scroll there after a
   * successful draw.
   */
  public int scrollOffset;
  public FeedAdLoader adHelper;

  public static void start(Context context, String id) {
    context.startActivity(new Intent(context, CheerDetailActivity.class)
      .putExtra("key_cheer_info_id", id));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCheerDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    cheerInfoId = getIntent().getStringExtra("key_cheer_info_id");
    // initView must run before loadData, because the fetched data is delivered into the adapters
    // that initView attaches.
    initView();
    loadData();
    loadAd();
  }

  public final void initView() {
    StatusBarUtil.setTranslucentStatus(activity);
    StatusBarUtil.setStatusBarDarkMode(true, activity);

    TitleBarHelper.applyStyle(binding.viewTitle);
    binding.rvPrize.setAdapter(getPrizeAdapter());
    binding.rvLightStick.setAdapter(getLightStickAdapter(displayGlowStickNum));
    binding.rvDrawResult.setAdapter(getDrawResultAdapter());
    binding.rvUserRecord.setAdapter(getUserRecordAdapter());

    binding.viewTitle.setDelegate(new TitleNavigationbar.Delegate() {
      @Override
      public void onLeftClick() {
        onBackPressed();
      }
    });
    binding.tvRule.setOnClickListener(this);
  }

  private CheerPrizeAdapter getPrizeAdapter() {
    if (prizeAdapter == null) {
      prizeAdapter = new CheerPrizeAdapter();
      // This listener is the only place prizeDetail is assigned, so the screen shows whichever
      // prize the select helper reports last.
      prizeAdapter.getSelectHelper().addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<CheerPrizeDetailModel>() {
        @Override
        public void onSelectChange(CheerPrizeDetailModel value, boolean selected) {
          CheerDetailActivity.this.prizeDetail = value;
          bindPrizeDetail(value);
        }

      });
      prizeAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<CheerPrizeDetailModel>() {
        @Override
        public void onItemClick(View v, CheerPrizeDetailModel item, int position) {
          // Marks the tapped prize as selected, then refreshes all rows so each one redraws its
          // selected state.
          getPrizeAdapter().getSelectHelper().setItemSelected(item, true);
          getPrizeAdapter().notifyDataSetChanged();
        }
      });
    }
    return prizeAdapter;
  }

  /**
   * Creates the adapter with the given limit on the first call. Later calls only update the limit,
   * so every call also applies the value passed in.
   */
  public final CheerLightStickAdapter getLightStickAdapter(int displayGlowStickNum) {
    if (lightStickAdapter == null) {
      lightStickAdapter = new CheerLightStickAdapter(displayGlowStickNum);
      lightStickAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<CheerLightStickModel>() {
        @Override
        public void onItemClick(View v, CheerLightStickModel item, int position) {
          // Opened cards ignore taps. A tap on any closed card unlocks the first closed card in
          // the list, which is not necessarily the tapped one.
          if (item.isOpen()) return;
          drawGlowStick(null);
        }
      });
    } else {
      lightStickAdapter.setLimit(displayGlowStickNum);
    }
    return lightStickAdapter;
  }

  public final CheerDrawResultAdapter getDrawResultAdapter() {
    if (drawResultAdapter == null) {
      drawResultAdapter = new CheerDrawResultAdapter();
    }
    return drawResultAdapter;
  }

  public final CheerUserRecordAdapter getUserRecordAdapter() {
    if (userRecordAdapter == null) {
      userRecordAdapter = new CheerUserRecordAdapter();
    }
    return userRecordAdapter;
  }

  @Override
  public void onBackPressed() {
    // The zero-stick check runs first, so with no sticks the quit dialog wins even when a free
    // card is waiting. Both dialogs appear only while the selected prize is going.
    if (prizeDetail != null && prizeDetail.isStatusGoing() && prizeDetail.getMyGlowStickNum() == 0) {
      showQuitDialog();
      return;
    }
    if (prizeDetail != null && prizeDetail.isStatusGoing() && hasUnopenedFreeCard()) {
      showRetainDialog();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The rule link comes from the global app info, and nothing opens when that info or its URL is
    // missing.
    if (id == R.id.tv_rule) {
      AppGlobalInfoDto appGlobalInfo = GlobalDataStore.getInstance().getAppGlobalInfo();
      if (appGlobalInfo != null && !TextUtils.isEmpty(appGlobalInfo.getRuleUrl())) {
        WebLauncher.openUrl(activity, appGlobalInfo.getRuleUrl());
      }
    }
  }

  private void bindPrizeDetail(CheerPrizeDetailModel data) {
    if (data == null) {
      return;
    }
    // 设置显示状态
    StatusBarUtil.setVisible(binding.layoutLightStick, data.isStatusGoing());
    // Each of the three sections shows only for its own status: light sticks while going, draw
    // results while drawing, cheer results once over.
    StatusBarUtil.setVisible(binding.layoutDrawResult, data.isStatusDraw());
    StatusBarUtil.setVisible(binding.layoutCheerResult, data.isStatusOver());
    ImageLoader.display(activity, data.getPic(), binding.ivContent);
    // 设置状态文案
    binding.tvStatus.setEnabled(data.isStatusGoing() || data.isStatusDraw());
    binding.tvStatus.setSelected(data.isStatusDraw());
    // Status text priority is draw, then over, otherwise going. The text view is enabled for going
    // and draw, and selected only for draw.
    binding.tvStatus.setText(data.isStatusDraw() ? R.string.cheer_status_draw : (data.isStatusOver() ? R.string.cheer_status_over : R.string.cheer_status_going));
    // 设置粉丝数据
    binding.tvName.setText(data.getName());
    binding.pbProgressReward.setMax(data.getTotalGlowStickNum());
    binding.pbProgressReward.setProgress(data.getGetGlowStickNum());
    Drawable progressDrawable = data.isStatusDraw() ? AppContext.getDrawable(R.drawable.thumb_cheer_status_draw) : (data.isStatusOver() ? AppContext.getDrawable(R.drawable.thumb_cheer_status_over) : AppContext.getDrawable(R.drawable.thumb_cheer_status_going));
    binding.pbProgressReward.setProgressDrawable(progressDrawable);
    // 设置文字颜色
    int color = AppContext.getColor(R.color.color_cheer_status_over);
    // All six labels first take the over colour. Draw then recolours the completed group and going
    // recolours the remaining group, so an over prize keeps all six in the over colour.
    binding.tvComplete.setTextColor(color);
    binding.tvCompletePercent.setTextColor(color);
    binding.tvCompleteDesc.setTextColor(color);
    binding.tvLeft.setTextColor(color);
    binding.tvLeftPercent.setTextColor(color);
    binding.tvLeftDesc.setTextColor(color);
    if (data.isStatusDraw()) {
      color = AppContext.getColor(R.color.color_cheer_status_draw);
      binding.tvComplete.setTextColor(color);
      binding.tvCompletePercent.setTextColor(color);
      binding.tvCompleteDesc.setTextColor(color);
    } else if (data.isStatusGoing()) {
      color = AppContext.getColor(R.color.color_cheer_status_going);
      binding.tvLeft.setTextColor(color);
      binding.tvLeftPercent.setTextColor(color);
      binding.tvLeftDesc.setTextColor(color);
    }
    // 设置粉丝数量及百分比
    binding.tvComplete.setText(String.valueOf(data.getGetGlowStickNum()));
    binding.tvLeft.setText(String.valueOf(data.getLeftGlowStickNum()));
    // A zero total counts as 100% complete, which avoids dividing by zero. Otherwise integer
    // division rounds down: 10 of 40 gives 25% done and 75% left, and 1 of 3 gives 33% and 67%.
    int percent = data.getTotalGlowStickNum() == 0 ? 100 : (data.getGetGlowStickNum() * 100 / data.getTotalGlowStickNum());
    binding.tvCompletePercent.setText("(" + percent + "%)");
    binding.tvLeftPercent.setText("(" + (100 - percent) + "%)");
    // 设置荧光棒
    displayGlowStickNum = detailInfo == null ? 12 : detailInfo.getDefDisplayGlowStickNum();
    // Starting from the detail's default, or 12 without a detail, the limit grows to the full card
    // count once all but one of the shown cards are opened. With a default of 12, 11 opened and 20
    // cards, it becomes 20; a list shorter than the limit leaves it unchanged.
    if (CheerLightStickManager.getInstance().countOpened(data.getGlowStickCards()) >= displayGlowStickNum - 1)
      displayGlowStickNum = Math.max(CollectionUtils.sizeOf(data.getGlowStickCards()), displayGlowStickNum);
    // Clears the flag on every card. The next loop sets it only on the first card that is not
    // open, so at most one card carries it.
    for (CheerLightStickModel stickModel : data.getGlowStickCards()) {
      stickModel.isFirstUnOpen = false;
    }
    for (CheerLightStickModel stickModel : data.getGlowStickCards()) {
      if (stickModel.isOpen()) {
        continue;
      }
      stickModel.isFirstUnOpen = true;
      break;
    }
    // Passing the new limit here also updates an existing adapter before its list is replaced.
    getLightStickAdapter(displayGlowStickNum).getDataHolder().setDataList(data.getGlowStickCards());
    binding.tvLightStickNum.setText(String.valueOf(data.getMyGlowStickNum()));
    // 设置幸运值 (none without detail info, which hides the section)
    String luckVal = detailInfo == null ? null : detailInfo.getGoodLuckVal();
    StatusBarUtil.setVisible(binding.layoutLuckInfo, !TextUtils.isEmpty(luckVal));
    binding.tvLuck.setText(luckVal);
    progressDrawable = data.isStatusDraw() ? AppContext.getDrawable(R.drawable.thumb_cheer_status_draw) : (data.isStatusOver() ? AppContext.getDrawable(R.drawable.thumb_cheer_status_over) : AppContext.getDrawable(R.drawable.thumb_cheer_status_going));
    binding.pbProgressLuck.setProgressDrawable(progressDrawable);
    if (!TextUtils.isEmpty(luckVal)) {
      // Expects "done/total": "30/100" sets max 100 and progress 30. Any other number of parts
      // leaves the bar's previous values, and both parts must be integers for Integer.parseInt.
      String[] luckVals = luckVal.split("/");
      if (luckVals.length == 2) {
        binding.pbProgressLuck.setMax(Integer.parseInt(luckVals[1]));
        binding.pbProgressLuck.setProgress(Integer.parseInt(luckVals[0]));
      }
    }
    // 绑定中签结果数据
    getDrawResultAdapter().getDataHolder().setDataList(data.getWinners());
    // 绑定个人战绩
    getUserRecordAdapter().getDataHolder().setDataList(data.getUserStatistics());
  }

  public final void loadData() {
    loadCheerDetail();
  }

  /**
   * True when any card is both unopened and free. It reads prizeDetail, so callers check it first,
   * as onBackPressed does.
   */
  public final boolean hasUnopenedFreeCard() {
    for (CheerLightStickModel stickModel : prizeDetail.getGlowStickCards()) {
      if (stickModel.isOpen()) {
        continue;
      }
      if (stickModel.isFree()) {
        return true;
      }
    }
    return false;
  }

  /**
   * 加载Banner或信息流广告。
   */
  public void loadAd() {
    FrameLayout expressLayout = findViewById(R.id.express_container);
    RelativeLayout bannerLayout = findViewById(R.id.banner_feed_ad_contain);
    // Both containers must exist in the inflated layout; otherwise setup fails at once with
    // IllegalArgumentException.
    if (expressLayout == null || bannerLayout == null) {
      throw new IllegalArgumentException("贴片广告必须得先添加[express_container]和[banner_feed_ad_contain]两个layout");
    }
    // A helper is created only when none exists. onDestroy clears it.
    if (adHelper == null) {
      adHelper = new FeedAdLoader();
    }
    adHelper.loadAd(activity, expressLayout, bannerLayout, "tp014", null);
  }

  @Override
  public void onPause() {
    // The ad is paused before the activity pauses, and resumed only after the activity has
    // resumed.
    if (adHelper != null) {
      adHelper.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adHelper != null) {
      adHelper.resume();
    }
  }

  @Override
  public void onDestroy() {
    if (adHelper != null) {
      adHelper.destroy();
      // Clearing the field lets a later loadAd create a new loader instead of reusing a destroyed
      // one.
      adHelper = null;
    }
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Refreshed on each focus change so it matches the laid-out position of the luck section;
    // getTop is measured from the parent view.
    scrollOffset = binding.layoutLuckInfo.getTop();
  }

  private void drawGlowStick(ResponseCallback callback) {
    // The adapter's current list holds the cards of the last bound prize.
    List<CheerLightStickModel> stickModels = getLightStickAdapter(displayGlowStickNum).getDataHolder().getDataList();
    CheerLightStickModel targetStick = CheerLightStickManager.getInstance().findFirstClosed(stickModels);
    // Uses the selected prize's binding id. An error is only passed on to the caller, while
    // success first reloads the detail and then notifies the caller.
    CheerLightStickManager.getInstance().unlockCheerStick(activity, targetStick, prizeDetail.getBindingId(), new ResponseCallback() {
      @Override
      public void onErrorResponse(ResponseBean error) {
        if (callback != null) callback.onErrorResponse(error);
      }

      @Override
      public void onSuccessResponse(Object response) {
        loadCheerDetail();
        if (callback != null) callback.onSuccessResponse(response);
      }
    });
  }

  private void loadCheerDetail() {
    AccountApi.fetchCheerDetail(activity, cheerInfoId, new ResponseCallback() {
      @Override
      public void onErrorResponse(ResponseBean error) {
      }

      @SuppressWarnings("ConstantConditions")
      @Override
      public void onSuccessResponse(Object response) {
        if (response == null) return;
        // The payload is cast without a type check, so the fetch must deliver an AppResponseDto
        // whose data is a CheerDetailInfoModel.
        CheerDetailInfoModel detailInfo = (CheerDetailInfoModel) ((AppResponseDto) response).data;
        CheerDetailActivity.this.detailInfo = detailInfo;
        // 默认跳转第一个进行中tab，重新加载时留在已选的奖品
        int position = getPrizeAdapter().getSelectHelper().getSelectedPosition();
        // 加载卡片列表
        if (CheerDetailActivity.this.detailInfo != null) {
          if (CheerDetailActivity.this.detailInfo.getPrizeDetailVos() != null) {
            // This counts prizes until the first going one. If none is going, the first prize is
            // taken. With a null detail or list, the value read before is kept.
            position = 0;
            for (CheerPrizeDetailModel prizeDetail : CheerDetailActivity.this.detailInfo.getPrizeDetailVos()) {
              if (prizeDetail.isStatusGoing()) {
                break;
              }
              position++;
            }
            if (position == CheerDetailActivity.this.detailInfo.getPrizeDetailVos().size()) position = 0;
            // A previously selected prize overrides that choice when indexOf, which compares with
            // equals, finds it in the new list. For example, with statuses over, going, going and
            // the old prize at index 2, index 2 is selected instead of 1.
            int kept = CheerDetailActivity.this.prizeDetail == null ? -1 : CheerDetailActivity.this.detailInfo.getPrizeDetailVos().indexOf(CheerDetailActivity.this.prizeDetail);
            if (kept >= 0) position = kept;
          }
          getPrizeAdapter().getDataHolder().setDataList(CheerDetailActivity.this.detailInfo.getPrizeDetailVos());
        }
        // With a null detail the list stays as it was, and the position read from the select
        // helper is selected again.
        getPrizeAdapter().getSelectHelper().setSelected(position, true);
      }
    });
  }

  /**
   * Offered on back press while a free card is unopened. Confirm draws a card and scrolls to the
   * luck section on success, and cancel closes the screen; the title is customised only when a
   * prize is selected.
   */
  public final void showRetainDialog() {
    ContinueCheerDialog dialog = new ContinueCheerDialog(activity, null);
    if (prizeDetail != null) {
      dialog.setTitleText(getEncourageMessage());
    }
    dialog.setCallback(new BaseDialog.DialogCallback() {
      @Override
      public void onConfirm() {
        drawGlowStick(new ResponseCallback() {
          @Override
          public void onErrorResponse(ResponseBean error) {
          }

          @Override
          public void onSuccessResponse(Object response) {
            binding.scrollView.smoothScrollTo(0, scrollOffset);
          }
        });
      }

      @Override
      public void onCancel() {
        finish();
      }
    });
    dialog.show();
  }

  /**
   * Same confirm and cancel flow as showRetainDialog, but with the quit dialog; it is shown when
   * the user holds no glow sticks.
   */
  public final void showQuitDialog() {
    BaseDialog dialog = new NeverCheerDialog(activity, null);
    dialog.setCallback(new BaseDialog.DialogCallback() {
      @Override
      public void onConfirm() {
        drawGlowStick(new ResponseCallback() {
          @Override
          public void onErrorResponse(ResponseBean error) {
          }

          @Override
          public void onSuccessResponse(Object response) {
            binding.scrollView.smoothScrollTo(0, scrollOffset);
          }
        });
      }

      @Override
      public void onCancel() {
        finish();
      }
    });
    dialog.show();
  }

  public final String getEncourageMessage() {
    if (prizeDetail == null) return "您已获得免广告机会\n荧光棒越多，中奖率越高哦！";
    // lastOpendIndex counts the leading run of opened cards. firstUnOpendIndex is the position of
    // the first unopened free card, or the list size if there is none, and their difference is how
    // many more cards must be opened to reach it. For example, open, open, paid, paid, free gives
    // 2 and 4, so 2 more; when the next unopened card is free the difference is 0 and the generic
    // message is returned.
    int lastOpendIndex = 0;
    for (CheerLightStickModel stickModel : prizeDetail.getGlowStickCards()) {
      if (!stickModel.isOpen()) {
        break;
      }
      ++lastOpendIndex;
    }
    int firstUnOpendIndex = 0;
    for (CheerLightStickModel stickModel : prizeDetail.getGlowStickCards()) {
      if (stickModel.isOpen() || !stickModel.isFree()) {
        ++firstUnOpendIndex;
        continue;
      }
      break;
    }
    int distance = firstUnOpendIndex - lastOpendIndex;
    if (distance <= 0) return "您已获得免广告机会\n荧光棒越多，中奖率越高哦！";
    Logger.log("firstUnOpendIndex: " + firstUnOpendIndex + ",lastOpendIndex:" + lastOpendIndex + ",distance:" + distance);
    return String.format("您再应援%s次荧光棒\n可获得免广告机会", distance);
  }

}
