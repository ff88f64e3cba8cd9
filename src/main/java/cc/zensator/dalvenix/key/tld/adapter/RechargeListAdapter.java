/*
 * Shows a list of recharge amounts as check boxes and keeps at most one of them selected. getView
 * fills each row from mItemList and attaches a listener to its box. The listener updates mSelect,
 * tells the registered ChangMoneyInterface the chosen amount as text, and calls
 * notifyDataSetChanged so every row redraws its checked state from mSelect. setNoSelect clears the
 * choice from outside.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;

/**
 * 充值适配器
 */
public class RechargeListAdapter extends BaseAdapter {

    /**
     * Amounts shown on the rows; setItemList does not redraw the list by itself.
     */
    private int[] mItemList;


    public void setNoSelect() {
        mSelect = -1;
        notifyDataSetChanged();
    }

    /**
     * Index of the selected row, or -1 when nothing is selected.
     */
    private int mSelect = -1;

    public int getmSelect() {
        return mSelect;
    }
    private ChangMoneyInterface changMoneyInterface;

    public ChangMoneyInterface getChangMoneyInterface() {
        return changMoneyInterface;
    }

    public void setChangMoneyInterface(ChangMoneyInterface changMoneyInterface) {
        this.changMoneyInterface = changMoneyInterface;
    }

    public void setItemList(int[] itemList) {
        mItemList = itemList;
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.length;
    }

    @Override
    public Integer getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Maps the selected index to an amount from this fixed table, not from mItemList: mSelect 2
     * gives 500, while -1 or any index above 5 gives -1.
     */
    public int getSelectValue(){
        if(mSelect==0){
            return  100;
        }else  if(mSelect==1){
            return  300;
        }else  if(mSelect==2){
            return  500;
        }else  if(mSelect==3){
            return  1000;
        }else  if(mSelect==4){
            return  3000;
        }else  if(mSelect==5){
            return  5000;
        }
        return -1;
    };
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's position is stored on the box under a tag key, so the listener can read which
        // row was toggled even after the view is reused for another position.
        holder.btnMoney.setTag(R.id.account_telphone,position);
        holder.btnMoney.setText(mItemList[position] + "元");
        // The checked state comes only from mSelect, which is how selecting one row unchecks the
        // others after the refresh.
        holder.btnMoney.setChecked(mSelect == position);
        holder.btnMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    int tag= (int) compoundButton.getTag(R.id.account_telphone);
                    mSelect = tag;

                    if(changMoneyInterface!=null){
                        changMoneyInterface.select(String.valueOf(getSelectValue()));
                    }
                    notifyDataSetChanged();
                }else {
                    // Unchecking clears the selection only when it is the selected row, and then
                    // reports an empty string to the callback.
                    int tag= (int) compoundButton.getTag(R.id.account_telphone);
                    if(mSelect==tag){
                        mSelect=-1;
                        if(changMoneyInterface!=null){
                            changMoneyInterface.select("");
                        }
                        notifyDataSetChanged();
                    }


                }


            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.btn_money)
        CheckBox btnMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for selection changes; select gets the amount as decimal text, or an empty string
     * when the choice is cleared.
     */
    public interface ChangMoneyInterface{
        public void select(String key);
    }
}
