package com.obmeren.pdf.function.sign;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import pdf.document.scanner.pro.R;

import unnamed.ItemListAdapter;
import unnamed.RecyclerItemHistorySignBinding;
import unnamed.Signature;

/**
 * The saved signatures, one card each; tapping a card picks it, its delete button removes it.
 * Both go to clickListener with the item at the holder's current position.
 */
public final class HistorySignAdapter extends ItemListAdapter<Signature> {

    public enum ClickType { NORMAL, DELETE }

    public Function2 clickListener;

    public static final class SignHolder extends RecyclerView.ViewHolder {
        public final RecyclerItemHistorySignBinding binding;

        public SignHolder(RecyclerItemHistorySignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemHistorySignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recycler_item_history_sign, parent, false);
        SignHolder holder = new SignHolder(binding);
        binding.sign.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.invoke(ClickType.NORMAL, CollectionsKt.getOrNull(getData(), holder.getAdapterPosition()));
            }
        });
        binding.btnDelete.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.invoke(ClickType.DELETE, CollectionsKt.getOrNull(getData(), holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemHistorySignBinding binding = ((SignHolder) holder).binding;
        binding.setItem(getItems().get(position));
        binding.executePendingBindings();
    }
}
