package com.learning.android.bean;

/**
 * One recharge option: coin bought, added bonus coins, amount paid. selected is a UI flag.
 */
public class Recharge {
    private String id;
    private int coin;
    private int added;
    private double amount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public int getAdded() {
        return added;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
