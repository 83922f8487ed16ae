/*
 * Full-screen dialog that lists SynthesisUserDto ranking entries in a vertical RecyclerView and
 * closes on its close icon. getRankAdapter creates the adapter lazily, and setupRankList and
 * setRankData share it. Data can therefore be set before or after the list is wired up, and it
 * lands in the same adapter either way.
 */
package app.collect.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixsatro.idolcommune.R;
import cn.lanlelin.collect.cards.model.SynthesisUserDto;
import cn.lanlelin.collect.cards.ui.adapter.RankAdapter;

import java.util.List;

import app.dialog.BaseDialog;

public class RankDialog extends BaseDialog {
    public RecyclerView rankList;
    public RankAdapter rankAdapter;

    public RankDialog(@NonNull Activity context) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
    }

    @Override
    public void configureWindow(Window window) {
        window.setBackgroundDrawableResource(cn.lanlelin.adunion.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    @Override
    public void initViews() {
        // rankList must be found before setupRankList runs, because that method dereferences it.
        rankList = findViewById(R.id.rv_rank);
        setupRankList();
        findViewById(R.id.iv_rank_close).setOnClickListener(this);
    }

    /**
     * Whichever of setRankData or setupRankList calls this first builds the single adapter
     * instance; later calls reuse it.
     */
    public final RankAdapter getRankAdapter() {
        if (rankAdapter == null) {
            rankAdapter = new RankAdapter();
        }
        return rankAdapter;
    }

    public final void setupRankList() {
        rankList.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        rankList.setAdapter(getRankAdapter());
    }

    public void setRankData(List<SynthesisUserDto> dtos) {
        getRankAdapter().getDataHolder().setDataList(dtos);
    }

    @Override
    public void onClick(View v) {
        // Any registered click dismisses the dialog; the close icon is the only view registered in
        // this class.
        dismiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_collect_cards_rank;
    }
}
