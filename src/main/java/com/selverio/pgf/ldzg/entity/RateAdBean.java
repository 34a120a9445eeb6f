/*
 * Holds one record of seven boolean flags plus a long date and two ints, rateState and bpmScore,
 * that Realm can persist as a RealmObject and Android can pass as a Parcelable. The Parcel layout
 * is fixed: the seven flags as bytes in declaration order, then date, then rateState, then
 * bpmScore. writeToParcel and the Parcel constructor must keep that order in step, since a Parcel
 * stores values by position only. Both go through the realmGet$ and realmSet$ accessors, so a
 * proxy subclass's overrides take part.
 */
package com.selverio.pgf.ldzg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class RateAdBean extends RealmObject implements Parcelable {
    /**
     * All seven flags start false under the no-argument constructor, as Java defaults boolean
     * fields to false.
     */
    public boolean isWatchBloodAd;
    public boolean isWatchLungAd;
    public boolean isWatchFatAd;
    public boolean isWatchMetabolizeAd;
    public boolean isWatchPressureAd;
    public boolean isWatchOtherAd;//其他
    public boolean isWatchChartAd;

    /**
     * date goes through the parcel with writeLong and readLong, so its full long value is kept.
     */
    public long date;
    public int rateState;
    public int bpmScore;

    /**
     * The no-argument constructor is kept for the persistence base class RealmObject, which creates
     * instances without arguments.
     */
    public RateAdBean() {
        // Proxy subclasses need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads back what writeToParcel wrote, field by field in the same order.
     */
    public RateAdBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each flag byte maps nonzero to true and 0 to false.
        realmSet$isWatchBloodAd(in.readByte() != 0);
        realmSet$isWatchLungAd(in.readByte() != 0);
        realmSet$isWatchFatAd(in.readByte() != 0);
        realmSet$isWatchMetabolizeAd(in.readByte() != 0);
        realmSet$isWatchPressureAd(in.readByte() != 0);
        realmSet$isWatchOtherAd(in.readByte() != 0);
        realmSet$isWatchChartAd(in.readByte() != 0);
        realmSet$date(in.readLong());
        realmSet$rateState(in.readInt());
        realmSet$bpmScore(in.readInt());
    }

    /**
     * Used by Android to rebuild instances from a Parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<RateAdBean> CREATOR = new Creator<RateAdBean>() {
        @Override
        public RateAdBean createFromParcel(Parcel in) {
            return new RateAdBean(in);
        }

        @Override
        public RateAdBean[] newArray(int size) {
            return new RateAdBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }


    /**
     * The write order here must stay identical to the read order in the Parcel constructor, even
     * though this method sits after the CREATOR in the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: with only isWatchBloodAd true, the seven flag writes give 1 then six 0 values
        // before date is written.
        dest.writeByte(realmGet$isWatchBloodAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchLungAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchFatAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchMetabolizeAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchPressureAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchOtherAd() ? (byte) 1 : (byte) 0);
        dest.writeByte(realmGet$isWatchChartAd() ? (byte) 1 : (byte) 0);
        dest.writeLong(realmGet$date());
        dest.writeInt(realmGet$rateState());
        dest.writeInt(realmGet$bpmScore());
    }


    /**
     * Plain field accessors used by the Parcel code in place of direct field access.
     */
    public int realmGet$bpmScore() {
        return this.bpmScore;
    }

    public long realmGet$date() {
        return this.date;
    }

    public boolean realmGet$isWatchBloodAd() {
        return this.isWatchBloodAd;
    }

    public boolean realmGet$isWatchChartAd() {
        return this.isWatchChartAd;
    }

    public boolean realmGet$isWatchFatAd() {
        return this.isWatchFatAd;
    }

    public boolean realmGet$isWatchLungAd() {
        return this.isWatchLungAd;
    }

    public boolean realmGet$isWatchMetabolizeAd() {
        return this.isWatchMetabolizeAd;
    }

    public boolean realmGet$isWatchOtherAd() {
        return this.isWatchOtherAd;
    }

    public boolean realmGet$isWatchPressureAd() {
        return this.isWatchPressureAd;
    }

    public int realmGet$rateState() {
        return this.rateState;
    }

    public void realmSet$bpmScore(int bpmScore) {
        this.bpmScore = bpmScore;
    }

    public void realmSet$date(long date) {
        this.date = date;
    }

    public void realmSet$isWatchBloodAd(boolean isWatchBloodAd) {
        this.isWatchBloodAd = isWatchBloodAd;
    }

    public void realmSet$isWatchChartAd(boolean isWatchChartAd) {
        this.isWatchChartAd = isWatchChartAd;
    }

    public void realmSet$isWatchFatAd(boolean isWatchFatAd) {
        this.isWatchFatAd = isWatchFatAd;
    }

    public void realmSet$isWatchLungAd(boolean isWatchLungAd) {
        this.isWatchLungAd = isWatchLungAd;
    }

    public void realmSet$isWatchMetabolizeAd(boolean isWatchMetabolizeAd) {
        this.isWatchMetabolizeAd = isWatchMetabolizeAd;
    }

    public void realmSet$isWatchOtherAd(boolean isWatchOtherAd) {
        this.isWatchOtherAd = isWatchOtherAd;
    }

    public void realmSet$isWatchPressureAd(boolean isWatchPressureAd) {
        this.isWatchPressureAd = isWatchPressureAd;
    }

    public void realmSet$rateState(int rateState) {
        this.rateState = rateState;
    }
}
