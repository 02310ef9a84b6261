/*
 * Lists insurance notices as title and content pairs. setInstructions fills an internal list and
 * refreshes the view, getItemCount reports the list's size, and each bind copies one notice's
 * subTitle and content into a two-TextView row.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.InsuranceItem;

import java.util.ArrayList;
import java.util.List;

public class InsuranceInstructionAdapter extends RecyclerView.Adapter<InsuranceInstructionAdapter.InstructionViewHolder> {

    private Context context;

    /**
     * Owned by the adapter and never null, so getItemCount needs no check; the caller's list is
     * copied in, not kept.
     */
    private List<InsuranceItem.SubPiccInsuranceNotices> instructions = new ArrayList<>();

    public InsuranceInstructionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
        InsuranceItem.SubPiccInsuranceNotices insuranceNotices = instructions.get(position);
        holder.tvTitle.setText(insuranceNotices.subTitle);
        holder.tvContent.setText(insuranceNotices.content);
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_insurance_fee_instruction, parent, false);
        return new InstructionViewHolder(itemView);
    }

    public void setInstructions(List<InsuranceItem.SubPiccInsuranceNotices> instructions) {
        // A null argument leaves the current notices on screen; pass an empty list to clear them.
        if (null == instructions) {
            return;
        }
        this.instructions.clear();
        this.instructions.addAll(instructions);
        // Full refresh, since any part of the content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    class InstructionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * ButterKnife.bind assigns tvTitle and tvContent from the inflated item view before any
         * bind reads them.
         */
        public InstructionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
