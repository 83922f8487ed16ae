/*
 * Shows nine puzzle pieces, each with an image, a hidden selection overlay and a progress label,
 * and lets the user pick one. initView inflates the layout and looks up the three view arrays in
 * the same order. It also fills five icon arrays, so an index from 0 to 8 means the same piece in
 * all of them. setDatas turns each piece's collected count and the activity's cardGroupNum into an
 * image level and an n/total label. Clicks reach highlightSelected through onClick only after
 * setClickAble(true), and getSelectPosition reports the chosen piece counting from 1.
 */
package cn.lanlelin.collect.cards.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;
import cn.ixsatro.idolcommune.R;

import java.util.List;

@SuppressLint("NewApi")
public class Collect9CardView extends LinearLayout implements View.OnClickListener {
    public View rootView;
    /**
     * Each array holds nine views indexed 0 to 8, filled by the init methods from fixed id lists.
     */
    public ImageView[] selectViews;
    public ImageView[] patchworkViews;
    public TextView[] processViews;

    /**
     * This defaults to false, so taps on pieces change nothing until setClickAble(true) is called.
     */
    public boolean clickable;

    public int[] defaultPatchIcons;
    public int[] level1PatchIcons;
    public int[] level2PatchIcons;
    public int[] level3PatchIcons;
    public int[] level4PatchIcons;

    public Context context;

    public interface Collect9CardDelegate {

    }

    public void setDelegate(Collect9CardDelegate delegate) {
    }

    public Collect9CardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public Collect9CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Collect9CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void highlightSelected(View view) {
        if (!clickable) {
            return;
        }
        // The tag is the Integer index set in initPatchworkViews. Because the select views were
        // looked up in the same order, it picks that piece's overlay.
        final int position = (int) view.getTag();
        // Hiding every other overlay keeps at most one visible, which is what getSelectPosition
        // depends on.
        for (ImageView selectView : selectViews) {
            if (selectView != selectViews[position]) {
                selectView.setVisibility(View.GONE);
            }
        }
        selectViews[position].setVisibility(View.VISIBLE);
    }

    /**
     * @param type     4 或 2 对应卡牌组数量，其余取最终图
     * @param position 从 1 开始的位置
     * @return 位置越界时为 null
     */
    public Integer getPatchIcon(int type, int position) {
        // The bound comes from the icon arrays' length of nine. Positions outside 1 to 9, such as
        // 0 or 10, give null. type 4 with position 3 returns level1PatchIcons[2], type 2 uses the
        // level2 array, and any other type uses the level4 array.
        if (position < 1 || position > defaultPatchIcons.length) {
            return null;
        }
        if (type == 4) {
            return level1PatchIcons[position - 1];
        } else if (type == 2) {
            return level2PatchIcons[position - 1];
        } else {
            return level4PatchIcons[position - 1];
        }
    }

    public final void initSelectViews(View rootView) {
        int ids[] = new int[]{
                R.id.iv_select_1,
                R.id.iv_select_2,
                R.id.iv_select_3,
                R.id.iv_select_4,
                R.id.iv_select_5,
                R.id.iv_select_6,
                R.id.iv_select_7,
                R.id.iv_select_8,
                R.id.iv_select_9
        };
        selectViews = new ImageView[9];
        int i = 0;
        for (int id : ids) {
            selectViews[i] = rootView.findViewById(id);
            // Overlays start hidden, so getSelectPosition returns -1 until the first handled tap.
            selectViews[i].setVisibility(GONE);
            selectViews[i].setTag(i);
            i++;
        }
    }

    public final void initPatchworkViews(View rootView) {
        int ids[] = new int[]{
                R.id.iv_patchwork_1,
                R.id.iv_patchwork_2,
                R.id.iv_patchwork_3,
                R.id.iv_patchwork_4,
                R.id.iv_patchwork_5,
                R.id.iv_patchwork_6,
                R.id.iv_patchwork_7,
                R.id.iv_patchwork_8,
                R.id.iv_patchwork_9
        };
        patchworkViews = new ImageView[9];
        int i = 0;
        for (int id : ids) {
            patchworkViews[i] = rootView.findViewById(id);
            patchworkViews[i].setTag(i);
            // The view itself handles these clicks. onClick only reacts to the nine patchwork ids.
            patchworkViews[i].setOnClickListener(this);
            i++;
        }
    }

    public final void initProcessViews(View rootView) {
        int ids[] = new int[]{
                R.id.tv_process_1,
                R.id.tv_process_2,
                R.id.tv_process_3,
                R.id.tv_process_4,
                R.id.tv_process_5,
                R.id.tv_process_6,
                R.id.tv_process_7,
                R.id.tv_process_8,
                R.id.tv_process_9
        };
        processViews = new TextView[9];
        int i = 0;
        for (int id : ids) {
            processViews[i] = rootView.findViewById(id);
            processViews[i].setTag(i);
            i++;
        }
    }


    public final void initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout. The init
        // methods below can then find the child views, so they must run after this call.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_collect_9cards_v2, this);
        initPatchworkViews(rootView);
        initSelectViews(rootView);
        initProcessViews(rootView);
        // Arrays are ordered piece 1 to 9 with one array per progress level. setDatas picks one
        // entry per piece with the same index i as the views.
        defaultPatchIcons = new int[]{
                R.mipmap.ic_patch_1_0,
                R.mipmap.ic_patch_2_0,
                R.mipmap.ic_patch_3_0,
                R.mipmap.ic_patch_4_0,
                R.mipmap.ic_patch_5_0,
                R.mipmap.ic_patch_6_0,
                R.mipmap.ic_patch_7_0,
                R.mipmap.ic_patch_8_0,
                R.mipmap.ic_patch_9_0
        };
        level1PatchIcons = new int[]{
                R.mipmap.ic_patch_1_1,
                R.mipmap.ic_patch_2_1,
                R.mipmap.ic_patch_3_1,
                R.mipmap.ic_patch_4_1,
                R.mipmap.ic_patch_5_1,
                R.mipmap.ic_patch_6_1,
                R.mipmap.ic_patch_7_1,
                R.mipmap.ic_patch_8_1,
                R.mipmap.ic_patch_9_1
        };

        level2PatchIcons = new int[]{
                R.mipmap.ic_patch_1_2,
                R.mipmap.ic_patch_2_2,
                R.mipmap.ic_patch_3_2,
                R.mipmap.ic_patch_4_2,
                R.mipmap.ic_patch_5_2,
                R.mipmap.ic_patch_6_2,
                R.mipmap.ic_patch_7_2,
                R.mipmap.ic_patch_8_2,
                R.mipmap.ic_patch_9_2
        };

        level3PatchIcons = new int[]{
                R.mipmap.ic_patch_1_3,
                R.mipmap.ic_patch_2_3,
                R.mipmap.ic_patch_3_3,
                R.mipmap.ic_patch_4_3,
                R.mipmap.ic_patch_5_3,
                R.mipmap.ic_patch_6_3,
                R.mipmap.ic_patch_7_3,
                R.mipmap.ic_patch_8_3,
                R.mipmap.ic_patch_9_3
        };

        level4PatchIcons = new int[]{
                R.mipmap.ic_patch_1_4,
                R.mipmap.ic_patch_2_4,
                R.mipmap.ic_patch_3_4,
                R.mipmap.ic_patch_4_4,
                R.mipmap.ic_patch_5_4,
                R.mipmap.ic_patch_6_4,
                R.mipmap.ic_patch_7_4,
                R.mipmap.ic_patch_8_4,
                R.mipmap.ic_patch_9_4
        };


    }

    /**
     * Counting starts at 1, so the first overlay gives 1 and the ninth gives 9. -1 means no
     * overlay is visible.
     */
    public int getSelectPosition() {
        int i = 1;
        for (ImageView selectView : selectViews) {
            if (selectView.getVisibility() == VISIBLE) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // onClick is only registered on the nine patchwork views, and each of those ids routes to
        // highlightSelected.
        switch (v.getId()) {
            case R.id.iv_patchwork_1:
            case R.id.iv_patchwork_2:
            case R.id.iv_patchwork_3:
            case R.id.iv_patchwork_4:
            case R.id.iv_patchwork_5:
            case R.id.iv_patchwork_6:
            case R.id.iv_patchwork_7:
            case R.id.iv_patchwork_8:
            case R.id.iv_patchwork_9:
                highlightSelected(v);
                break;
        }
    }

    /**
     * 设置是否可点击
     */
    public void setClickAble(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Returns without touching any view when the info is null or the list is null or empty, so the
     * previous images and labels stay.
     */
    public void setDatas(ParticipationActivityInfoVo participationActivityInfoVo) {
        if (participationActivityInfoVo == null) {
            return;
        }
        if (participationActivityInfoVo.getDebridDetailVoList() == null || participationActivityInfoVo.getDebridDetailVoList().isEmpty()) {
            return;
        }
        int cardGroupNum = participationActivityInfoVo.getActivityInfoVo().getCardGroupNum();
        List<ParticipationActivityInfoVo.DebridDetailVo> debridDetailVoList = participationActivityInfoVo.getDebridDetailVoList();
        for (int i = 0; i < debridDetailVoList.size(); i++) {
            // Only the first nine entries are drawn, because there are only nine piece views. Any
            // later entries are ignored.
            if (i>=processViews.length){
                break;
            }
            ParticipationActivityInfoVo.DebridDetailVo debridDetailVo = debridDetailVoList.get(i);
            // A piece is complete once num reaches cardGroupNum: with cardGroupNum 4, 4/4 and 5/4
            // are marked selected, matching the synth button.
            if (debridDetailVo.getNum() >= cardGroupNum) {
                processViews[i].setSelected(true);
            } else {
                processViews[i].setSelected(false);
            }

            // The count picks an image level based on cardGroupNum. With 2, counts 0, 1 and 2 or
            // more map to default, level2 and level4. With 4, counts 0 to 3 map to default through
            // level3, and anything else maps to level4.
            switch (cardGroupNum) {
                case 2:
                    if (debridDetailVo.getNum() == 0) {
                        patchworkViews[i].setImageResource(defaultPatchIcons[i]);
                    } else if (debridDetailVo.getNum() == 1) {
                        patchworkViews[i].setImageResource(level2PatchIcons[i]);
                    } else {
                        patchworkViews[i].setImageResource(level4PatchIcons[i]);
                    }
                    break;
                case 4:
                    if (debridDetailVo.getNum() == 0) {
                        patchworkViews[i].setImageResource(defaultPatchIcons[i]);
                    } else if (debridDetailVo.getNum() == 1) {
                        patchworkViews[i].setImageResource(level1PatchIcons[i]);
                    } else if (debridDetailVo.getNum() == 2) {
                        patchworkViews[i].setImageResource(level2PatchIcons[i]);
                    } else if (debridDetailVo.getNum() == 3) {
                        patchworkViews[i].setImageResource(level3PatchIcons[i]);
                    } else {
                        patchworkViews[i].setImageResource(level4PatchIcons[i]);
                    }
                    break;
                // For any other cardGroupNum there are only two states. A count of 0 shows the
                // default image and any other count shows level4.
                default:
                    if (debridDetailVo.getNum() == 0) {
                        patchworkViews[i].setImageResource(defaultPatchIcons[i]);
                    } else {
                        patchworkViews[i].setImageResource(level4PatchIcons[i]);
                    }
                    break;
            }

            // With a count of 3 and cardGroupNum 4, the label reads 3/4. Counts above the total
            // are shown as they are, such as 5/4.
            processViews[i].setText(debridDetailVo.getNum() + "/" + cardGroupNum);

        }

    }
}
