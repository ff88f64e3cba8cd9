/*
 * Shows square picture cells from a shared list of ImageEntity. An entry whose type is -1 is drawn
 * as an add cell instead of a picture. A picture cell's delete icon removes its entry from the
 * list and rebinds. The add cell hands its click to MySimpleAdapterLinsenter. The list passed to
 * the constructor is the one edited, so the caller sees each deletion.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ImageEntity;

import java.util.ArrayList;

import dalvenix.zensator.cc.core.utils.ImageHelper;

public class MySimpleAdapter extends RecyclerView.Adapter<MySimpleAdapter.ViewHolder> {
    private MySimpleAdapterLinsenter mySimpleAdapterLinsenter;

    public MySimpleAdapterLinsenter getMySimpleAdapterLinsenter() {
        return mySimpleAdapterLinsenter;
    }

    public void setMySimpleAdapterLinsenter(MySimpleAdapterLinsenter mySimpleAdapterLinsenter) {
        this.mySimpleAdapterLinsenter = mySimpleAdapterLinsenter;
    }

    public interface MySimpleAdapterLinsenter{
        void onItemClick(ImageEntity data);
    }

    /**
     * The caller's list, changed in place when a delete icon is tapped. It must be non-null, since
     * getItemCount calls size() on it.
     */
    protected ArrayList<ImageEntity> images;
    private Context context;
    /**
     * Used as both width and height of every cell, so each cell is a square of this many pixels.
     */
    private final int width;

    /**
     * 构造方法
     * @param context 上下文
     * @param images 数据地址
     * @param imageItemWidth ImageView的宽度
     */
    public MySimpleAdapter(Context context, ArrayList<ImageEntity> images, int imageItemWidth) {
        this.images = images;
        this.context = context;
        this.width = imageItemWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic,parent,false);
        // The row is inflated with parent as root, so it already carries layout params here. Only
        // their size is replaced.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        ImageEntity image = images.get(i);
        // Any type other than -1 is a picture. It gets the delete icon and its own image.
        if (image.getType()!=-1){
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageHelper.displayPic(context,holder.feedbackPictureIv,image.getPath());
            // A reused holder may have been the add cell, so its click handler is removed.
            holder.feedbackPictureIv.setOnClickListener(null);
            holder.delPictureIv.setTag(image);
            holder.delPictureIv.setOnClickListener(view -> {
                ImageEntity data = (ImageEntity) view.getTag();
                // ArrayList.remove(Object) drops the first entry equal to the tagged one. The full
                // rebind then updates the cell count and every position.
                images.remove(data);
                notifyDataSetChanged();
            });
        }else {
            holder.delPictureIv.setVisibility(View.GONE);
            // When the list has exactly 7 entries, the add entry included, the add cell keeps its
            // place but its image is hidden. Any other size shows it.
            if (images.size()==7){
                holder.feedbackPictureIv.setVisibility(View.GONE);
            }else {
                holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            }
            holder.feedbackPictureIv.setImageResource(R.mipmap.icon_tag_add_member_btn_pressed);
            holder.feedbackPictureIv.setTag(image);
            // The tag carries the add entry itself, so the listener receives that ImageEntity.
            // Without a listener set, the click does nothing.
            holder.feedbackPictureIv.setOnClickListener(view -> {

                ImageEntity data = (ImageEntity) view.getTag();
                if(mySimpleAdapterLinsenter!=null){
                    mySimpleAdapterLinsenter.onItemClick(data);
                }
            });
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // Counts the add entry along with the pictures.
        return images.size();
    }

    /**
     * Views of one item_feedback_pic cell, filled by ButterKnife.bind from their ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.feedback_picture_iv)
        ImageView feedbackPictureIv;
        @BindView(R.id.del_picture_iv)
        ImageView delPictureIv;
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.progress_bar_frame)
        FrameLayout progressBarFrame;
        @BindView(R.id.item_feedback_pic_rl)
        RelativeLayout itemFeedbackPicRl;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
