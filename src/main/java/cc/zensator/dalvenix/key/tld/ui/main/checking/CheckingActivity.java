/*
 * Screen for a check: several radio groups plus a four-column photo grid whose last tile adds
 * photos. Tile clicks call the presenter's select, and compressed photos come back through
 * attachUrls. Submit turns the radios into arguments for checking; on success the presenter calls
 * attachCheckingSubmitSuccess, which starts pickupKey and then opens MainActivity. The tv_lost
 * button offers cancelOrder, whose result shows a dialog that finishes the screen.
 */
package cc.zensator.dalvenix.key.tld.ui.main.checking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.MySimpleAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.ImageEntity;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.NormalDialog;

public class CheckingActivity extends TLDBaseActivity<CheckingContract.CheckingPresenter> implements CheckingContract.CheckingView, MySimpleAdapter.MySimpleAdapterLinsenter {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;

    /**
     * The *1 buttons are checked by default in initView; rbFacade1, rbTyre1 and rbKey1 become the
     * boolean flags passed to checking.
     */
    @BindView(R.id.rb_facade1)
    RadioButton rbFacade1;
    @BindView(R.id.rb_facade2)
    RadioButton rbFacade2;
    @BindView(R.id.rb_inside1)
    RadioButton rbInside1;
    @BindView(R.id.rb_inside2)
    RadioButton rbInside2;
    @BindView(R.id.rb_inside3)
    RadioButton rbInside3;
    @BindView(R.id.rb_tyre1)
    RadioButton rbTyre1;
    @BindView(R.id.rb_tyre2)
    RadioButton rbTyre2;
    @BindView(R.id.rb_key1)
    RadioButton rbKey1;
    @BindView(R.id.rb_key2)
    RadioButton rbKey2;

    /**
     * Set only once a cancel result arrives; onBackPressed uses it to close the screen instead of
     * the default back handling.
     */
    private CommonDialog cancelDialog;
    /**
     * 屏幕宽度
     */
    protected int mScreenWidth;
    private String title = "检查车况";
    protected List<Map<String, Object>> picList = null;
    /**
     * Backing list of the photo grid: photos of type 1 followed by one type -1 add tile that must
     * stay last; attachUrls, getUrls and onItemClick all rely on that.
     */
    ArrayList<ImageEntity> data;

    @Override
    public void initPresenter() {
        mPresenter = new CheckPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // start runs after the views are set up and reads the order from the Intent.
        mPresenter.start();
    }

    private void initEvent() {
        ivLeftIcon.setOnClickListener(view -> finish());
    }

    private void initData() {
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }


    @Override
    public void onBackPressed() {
        // After a cancel, back closes the dialog and finishes the screen.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {

        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        rbFacade1.setChecked(true);
        rbInside1.setChecked(true);
        rbTyre1.setChecked(true);
        rbKey1.setChecked(true);
        // defaultPhoto must run before the adapter is built, since the adapter receives data.
        defaultPhoto();
        // Each tile gets a quarter of the screen width, matching the four grid columns.
        mySimpleAdapter = new MySimpleAdapter(this, data, mScreenWidth / 4);
        mySimpleAdapter.setMySimpleAdapterLinsenter(this);
        // Vertical scrolling is turned off so the grid does not scroll on its own.
        gvPhoto.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(mySimpleAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on lets the presenter read picker and camera photos.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void attachCheckingSubmitSuccess() {
        // The check has only been submitted at this point; the screen moves on once pickupKey
        // succeeds.
        mPresenter.pickupKey();
    }

    @Override
    public void attachUrls(List<ImageEntity> urls) {
        // Inserting at size - 1 keeps the add tile last. Example: with two photos and the tile
        // (size 3), new photos go in from index 2.
        data.addAll(data.size() - 1, urls);
        mySimpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void attachPickupKey(String msg) {
        startActivity(MainActivity.class);
    }

    @Override
    public void attachCancel(String msg) {
        cancelDialog = new CommonDialog(this);
        cancelDialog.content(msg);
        cancelDialog.btnText("确定");
        cancelDialog.btnNum(1);
        // Any dismissal, by the button or otherwise, finishes the screen.
        cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setOnBtnClickL(() -> {
            finish();
            cancelDialog.dismiss();
        });
        cancelDialog.show();
    }

    @OnClick({R.id.tv_lost, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lost:
                final NormalDialog materialD = new NormalDialog(this);
                // The first button only closes the dialog; the second closes it and asks the
                // presenter to cancel the order.
                materialD.setOnBtnClickL(() -> materialD.dismiss(), () -> {
                    materialD.dismiss();
                    mPresenter.cancelOrder();
                });
                materialD.btnText("不取消", "取消车辆");
                materialD.contentGravity(Gravity.CENTER);
                materialD.content("您是否确认取消当前车辆？");
                materialD.isTitleShow(false);
                materialD.show();

                break;
            case R.id.tv_submit:
                // CLEAN is also sent when no interior button is checked.
                String sanitaryState = "CLEAN";
                if (rbInside1.isChecked()) {
                    sanitaryState = "CLEAN";
                } else if (rbInside2.isChecked()) {
                    sanitaryState = "GARBAGE";
                } else if (rbInside3.isChecked()) {
                    sanitaryState = "DIRTY";
                }
                // Arguments follow checking's order: rbFacade1 as scratch, rbTyre1 as wheelOk,
                // rbKey1 as goingWell.
                mPresenter.checking(rbFacade1.isChecked(), sanitaryState, rbTyre1.isChecked(), rbKey1.isChecked(), getUrls());
                break;
        }
    }

    private MySimpleAdapter mySimpleAdapter;

    private void defaultPhoto() {
        data = new ArrayList<>();
        // Type -1 with an empty path marks the add tile.
        data.add(new ImageEntity(-1, ""));
    }


    private List<String> getUrls() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ImageEntity imageEntity = data.get(i);
            // Skips the add tile, so an empty result means no photos were added.
            if (imageEntity.getType() != -1) {
                stringList.add(imageEntity.getPath());
            }
        }
        return stringList;
    }

    @Override
    public void onItemClick(ImageEntity imageEntity) {
        // Seven entries mean six photos plus the add tile, which is the limit; otherwise the free
        // count is passed, e.g. size 3 gives 4.
        if (data.size() == 7) {
            showMessage("只能上传6张图片！");
        } else {
            mPresenter.select(7 - data.size());
        }

    }
}
