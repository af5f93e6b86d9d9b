/*
 * Gives typed access to the views of the dialog_select_record_type layout: a cancel and a confirm
 * text view, nine image views each paired with a relative-layout row, a title row and title text,
 * and one plain view. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up the twenty-three required children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. When all are found, it passes them
 * with the root to the private constructor, and every reference stays fixed for the life of the
 * instance.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * 录像类型选择弹窗视图绑定类
 */
public final class DialogSelectRecordTypeBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final LinearLayout rootView;

    /**
     * 取消按钮
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * 确认按钮
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * AI图标
     */
    @NonNull
    public final ImageView imgAi;

    /**
     * 报警图标
     */
    @NonNull
    public final ImageView imgAlarm;

    /**
     * 全部类型图标
     */
    @NonNull
    public final ImageView imgAll;

    /**
     * 人脸图标
     */
    @NonNull
    public final ImageView imgFace;

    /**
     * 人脸识别图标
     */
    @NonNull
    public final ImageView imgFaceKnow;

    /**
     * 移动侦测图标
     */
    @NonNull
    public final ImageView imgMove;

    /**
     * 人员图标
     */
    @NonNull
    public final ImageView imgPeople;

    /**
     * PIR图标
     */
    @NonNull
    public final ImageView imgPir;

    /**
     * 计划图标
     */
    @NonNull
    public final ImageView imgPlan;

    /**
     * 标题布局
     */
    @NonNull
    public final LinearLayout lineTitle;

    /**
     * AI入口
     */
    @NonNull
    public final RelativeLayout rlAi;

    /**
     * 报警入口
     */
    @NonNull
    public final RelativeLayout rlAlarm;

    /**
     * 全部入口
     */
    @NonNull
    public final RelativeLayout rlAll;

    /**
     * 人脸入口
     */
    @NonNull
    public final RelativeLayout rlFace;

    /**
     * 人脸识别入口
     */
    @NonNull
    public final RelativeLayout rlFaceKnow;

    /**
     * 移动侦测入口
     */
    @NonNull
    public final RelativeLayout rlMove;

    /**
     * 人员入口
     */
    @NonNull
    public final RelativeLayout rlPeople;

    /**
     * PIR入口
     */
    @NonNull
    public final RelativeLayout rlPir;

    /**
     * 计划入口
     */
    @NonNull
    public final RelativeLayout rlPlan;

    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * 分隔线视图
     */
    @NonNull
    public final View view;

    /**
     * 私有构造函数
     *
     * @param rootView       根视图
     * @param btnCancel      取消按钮
     * @param btnConfirm     确认按钮
     * @param imgAi          AI图标
     * @param imgAlarm       报警图标
     * @param imgAll         全部类型图标
     * @param imgFace        人脸图标
     * @param imgFaceKnow    人脸识别图标
     * @param imgMove        移动侦测图标
     * @param imgPeople      人员图标
     * @param imgPir         PIR图标
     * @param imgPlan        计划图标
     * @param lineTitle      标题布局
     * @param rlAi           AI入口
     * @param rlAlarm        报警入口
     * @param rlAll          全部入口
     * @param rlFace         人脸入口
     * @param rlFaceKnow     人脸识别入口
     * @param rlMove         移动侦测入口
     * @param rlPeople       人员入口
     * @param rlPir          PIR入口
     * @param rlPlan         计划入口
     * @param tvTitle        标题
     * @param view           分隔线视图
     */
    private DialogSelectRecordTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull ImageView imgAi, @NonNull ImageView imgAlarm,
            @NonNull ImageView imgAll, @NonNull ImageView imgFace, @NonNull ImageView imgFaceKnow,
            @NonNull ImageView imgMove, @NonNull ImageView imgPeople, @NonNull ImageView imgPir,
            @NonNull ImageView imgPlan, @NonNull LinearLayout lineTitle, @NonNull RelativeLayout rlAi,
            @NonNull RelativeLayout rlAlarm, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlFace,
            @NonNull RelativeLayout rlFaceKnow, @NonNull RelativeLayout rlMove, @NonNull RelativeLayout rlPeople,
            @NonNull RelativeLayout rlPir, @NonNull RelativeLayout rlPlan, @NonNull TextView tvTitle,
            @NonNull View view) {
        // Only bind calls this constructor, and only after every lookup returned non-null, which
        // is what lets each field carry @NonNull without further checks here.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.imgAi = imgAi;
        this.imgAlarm = imgAlarm;
        this.imgAll = imgAll;
        this.imgFace = imgFace;
        this.imgFaceKnow = imgFaceKnow;
        this.imgMove = imgMove;
        this.imgPeople = imgPeople;
        this.imgPir = imgPir;
        this.imgPlan = imgPlan;
        this.lineTitle = lineTitle;
        this.rlAi = rlAi;
        this.rlAlarm = rlAlarm;
        this.rlAll = rlAll;
        this.rlFace = rlFace;
        this.rlFaceKnow = rlFaceKnow;
        this.rlMove = rlMove;
        this.rlPeople = rlPeople;
        this.rlPir = rlPir;
        this.rlPlan = rlPlan;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * 获取根视图
     *
     * @return 根视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the view handed to bind, cast to LinearLayout; every bound field refers to a
        // view inside it.
        return rootView;
    }

    /**
     * 使用布局解析器填充视图
     *
     * @param inflater 布局解析器
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogSelectRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container; the caller must add the returned root to a window or container itself.
        return inflate(inflater, null, false);
    }

    /**
     * 使用布局解析器填充视图
     *
     * @param inflater 布局解析器
     * @param parent  父容器
     * @param attachToParent 是否将新视图附加到父容器
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogSelectRecordTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root that suit
        // that parent; attachToRoot is always false so that the inflater returns the layout's own
        // root rather than the parent, and attachment, if wanted, is done by the next lines.
        View root = inflater.inflate(R.layout.dialog_select_record_type, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, since addView
            // is called on it directly.
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing child throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogSelectRecordTypeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a lookup fails, the break leaves this set
        // to the missing id, which the code after the block turns into the error message.
        int id;
        // The labeled block lets each failed lookup jump to the shared error path with one break
        // instead of repeating the throw twenty-three times; only a full run reaches the return
        // inside it.
        missingId: {
            id = R.id.btn_cancel;
            // The generic result is assigned to TextView, so a view of another class under this id
            // throws ClassCastException rather than taking the missing-id path.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                // Example: with btn_cancel present and btn_confirm absent, control leaves the
                // block here while id equals R.id.btn_confirm, so the exception names btn_confirm
                // and none of the later twenty-one lookups run.
                break missingId;
            }

            id = R.id.img_ai;
            ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
            if (imgAi == null) {
                break missingId;
            }

            id = R.id.img_alarm;
            ImageView imgAlarm = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarm == null) {
                break missingId;
            }

            id = R.id.img_all;
            ImageView imgAll = ViewBindings.findChildViewById(rootView, id);
            if (imgAll == null) {
                break missingId;
            }

            id = R.id.img_face;
            ImageView imgFace = ViewBindings.findChildViewById(rootView, id);
            if (imgFace == null) {
                break missingId;
            }

            id = R.id.img_face_know;
            ImageView imgFaceKnow = ViewBindings.findChildViewById(rootView, id);
            if (imgFaceKnow == null) {
                break missingId;
            }

            id = R.id.img_move;
            ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
            if (imgMove == null) {
                break missingId;
            }

            id = R.id.img_people;
            ImageView imgPeople = ViewBindings.findChildViewById(rootView, id);
            if (imgPeople == null) {
                break missingId;
            }

            id = R.id.img_pir;
            ImageView imgPir = ViewBindings.findChildViewById(rootView, id);
            if (imgPir == null) {
                break missingId;
            }

            id = R.id.img_plan;
            ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
            if (imgPlan == null) {
                break missingId;
            }

            // Each lookup starts again from rootView, so how these views are nested in the layout
            // does not change the order or outcome of the checks.
            id = R.id.line_title;
            LinearLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
            if (lineTitle == null) {
                break missingId;
            }

            // The nine rl_ lookups follow the same order as the nine img_ lookups above: ai,
            // alarm, all, face, face_know, move, people, pir, plan.
            id = R.id.rl_ai;
            RelativeLayout rlAi = ViewBindings.findChildViewById(rootView, id);
            if (rlAi == null) {
                break missingId;
            }

            id = R.id.rl_alarm;
            RelativeLayout rlAlarm = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarm == null) {
                break missingId;
            }

            id = R.id.rl_all;
            RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
            if (rlAll == null) {
                break missingId;
            }

            id = R.id.rl_face;
            RelativeLayout rlFace = ViewBindings.findChildViewById(rootView, id);
            if (rlFace == null) {
                break missingId;
            }

            id = R.id.rl_face_know;
            RelativeLayout rlFaceKnow = ViewBindings.findChildViewById(rootView, id);
            if (rlFaceKnow == null) {
                break missingId;
            }

            id = R.id.rl_move;
            RelativeLayout rlMove = ViewBindings.findChildViewById(rootView, id);
            if (rlMove == null) {
                break missingId;
            }

            id = R.id.rl_people;
            RelativeLayout rlPeople = ViewBindings.findChildViewById(rootView, id);
            if (rlPeople == null) {
                break missingId;
            }

            id = R.id.rl_pir;
            RelativeLayout rlPir = ViewBindings.findChildViewById(rootView, id);
            if (rlPir == null) {
                break missingId;
            }

            id = R.id.rl_plan;
            RelativeLayout rlPlan = ViewBindings.findChildViewById(rootView, id);
            if (rlPlan == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The last required view is typed as plain View, so any view class under this id is
            // accepted.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded; the cast requires the layout's
            // root element to be a LinearLayout, otherwise it throws ClassCastException.
            return new DialogSelectRecordTypeBinding((LinearLayout) rootView, btnCancel, btnConfirm, imgAi, imgAlarm,
                    imgAll, imgFace, imgFaceKnow, imgMove, imgPeople, imgPir, imgPlan, lineTitle, rlAi, rlAlarm, rlAll,
                    rlFace, rlFaceKnow, rlMove, rlPeople, rlPir, rlPlan, tvTitle, view);
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the missing view; it throws Resources.NotFoundException if the id has no
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
