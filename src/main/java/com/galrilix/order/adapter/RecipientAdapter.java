/*
 * Lists delivery recipients in a RecyclerView with one extra footer row for adding a recipient.
 * getItemViewType sends positions below the list size to recipient rows and every other position,
 * including the single row of a null list, to the footer; onCreateViewHolder inflates the layout
 * for that type. Tapping a recipient makes it the only selected entry, saves the whole list
 * through User, redraws the rows and then informs the ClickListener; tapping the footer calls
 * onAddRecipient. With no listener set, neither tap does anything.
 */
package com.galrilix.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.model.DeliveryBean;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.User;
import com.jakewharton.rxbinding.view.RxView;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final String TAG = RecipientAdapter.class.getSimpleName();
  /**
   * Row type ids shared by getItemViewType and onCreateViewHolder.
   */
  public final int recipientViewType = 0;
  public final int footerViewType = 1;

  /**
   * selectDelivery changes the selection flags on these beans in place and saves this same list;
   * null leaves only the footer.
   */
  public ArrayList<DeliveryBean> deliveryList;
  public ClickListener clickListener;

  public interface ClickListener {

    void onRecipientSelected(DeliveryBean delivery);

    void onAddRecipient();
  }

  private void onDeliverClick(Context context, DeliveryBean delivery, Void aVoid) {
    // Selection is applied before the listener call, so the listener sees the updated flags;
    // without a listener the tap does not even change the selection.
    if (clickListener != null) {
      selectDelivery(context, delivery);
      clickListener.onRecipientSelected(delivery);
    }
  }

  public void setDeliveryList(ArrayList<DeliveryBean> deliveryList) {
    this.deliveryList = deliveryList;
    // Every row is rebound; nothing is diffed.
    notifyDataSetChanged();
  }

  public class RecipientViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.left_view)
    public View leftView;

    @BindView(R.id.iv_deliver_check)
    public ImageView ivDeliverCheck;

    @BindView(R.id.rl_deliver_check_container)
    public RelativeLayout rlDeliverCheckContainer;

    @BindView(R.id.tv_deliver_name)
    public TextView tvDeliverName;

    @BindView(R.id.tv_deliver_phone)
    public TextView tvDeliverPhone;

    @BindView(R.id.tv_deliver_address)
    public TextView tvDeliverAddress;

    @BindView(R.id.iv_deliver_selected)
    public ImageView ivDeliverSelected;

    @BindView(R.id.ll_delivery_content)
    public LinearLayout llDeliveryContent;

    @BindView(R.id.tv_item_delete)
    public TextView tvItemDelete;

    @BindView(R.id.ll_hidden)
    public LinearLayout llHidden;

    @BindView(R.id.ll_delivery_root)
    public LinearLayout llDeliveryRoot;

    public RecipientViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Both views are hidden once at creation and onBindViewHolder never shows them, so selection
      // shows only through the ivDeliverCheck icon.
      llHidden.setVisibility(View.GONE);
      ivDeliverSelected.setVisibility(View.GONE);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // The check container gets wrap-content width, full row height and a right margin of 10dp,
      // converted to pixels for the device.
      layoutParams.setMargins(0,0, ConversionUtil.Companion.dpToPx(itemView.getContext(), 10.0F), 0);
      rlDeliverCheckContainer.setLayoutParams(layoutParams);
    }

  }

  public class RecipientFooterViewHolder extends RecyclerView.ViewHolder {

    public RecipientFooterViewHolder(View itemView) {
      super(itemView);
      Context context = itemView.getContext();
      // The footer label is set only when a context exists, while the click subscription below is
      // made either way.
      if (context != null) {
        TextView tvFooter = itemView.findViewById(R.id.tv_market_footer);
        tvFooter.setText(context.getString(R.string.addressee_add));
      }
      // clickListener is read at tap time, so a listener set after the footer is created still
      // receives the tap.
      RxView.clicks(itemView).subscribe(aVoid -> onAddClick(aVoid));
    }

    private void onAddClick(Void aVoid) {
      if (clickListener != null) {
        clickListener.onAddRecipient();
      }
    }
  }

  // One extra row for the add-recipient footer.
  @Override
  public int getItemCount() {
    return deliveryList != null ? deliveryList.size() + 1 : 1;
  }

  @Override
  public int getItemViewType(int position) {
    // With three deliveries, positions 0 to 2 are recipient rows and position 3 is the footer;
    // with a null list position 0 is the footer.
    if (deliveryList != null && position < deliveryList.size()) {
      return recipientViewType;
    } else {
      return footerViewType;
    }
  }

  public final void selectDelivery(Context context, DeliveryBean delivery) {
    // contains decides whether to act, then the loop compares by reference: the bean that is the
    // same instance as delivery becomes selected and all others are cleared, e.g. selecting B in
    // [A, B, C] leaves A and C unselected.
    if (deliveryList != null && deliveryList.contains(delivery)) {
      for (DeliveryBean d : deliveryList) {
        d.setSelected(d == delivery);
      }
      // The list is saved before the redraw, so what is stored matches what the rows show.
      User.getInstance().saveDeliveryBeanList(context, deliveryList);
      notifyDataSetChanged();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof RecipientViewHolder) {
      Context context = holder.itemView.getContext();
      if (deliveryList != null && position < deliveryList.size()) {
        RecipientViewHolder recipientHolder = (RecipientViewHolder) holder;
        DeliveryBean delivery = deliveryList.get(position);
        // The handler captures the bean bound at this position, so a tap acts on the entry shown
        // when the row was bound.
        RxView.clicks(holder.itemView).subscribe(aVoid -> onDeliverClick(context, delivery, aVoid));
        if (delivery.isSelected()) {
          recipientHolder.ivDeliverCheck.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_check_on));
        } else {
          recipientHolder.ivDeliverCheck.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_check_off));
        }
        recipientHolder.tvDeliverName.setText(delivery.getDeliveryName());
        recipientHolder.tvDeliverPhone.setText(delivery.getDeliveryMobileNumber());
        // The postcode is shown in parentheses before the address, e.g. postcode 100 and address
        // Main St give "(100)Main St".
        recipientHolder.tvDeliverAddress.setText(String.format("(%s)%s", delivery.getPostCode(), delivery.getDeliveryAddress()));
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than recipientViewType inflates the footer layout.
    if (viewType != recipientViewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recipient_footer, parent, false);
      return new RecipientFooterViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_deliver_address_item, parent, false);
      return new RecipientViewHolder(view);
    }
  }

  public void setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
