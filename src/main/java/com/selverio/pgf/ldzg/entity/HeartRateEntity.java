/*
 * Holds one record of ten public fields, from a long dateTime through a chartData string, that
 * Realm can persist as a RealmObject and Android can pass between components as a Parcelable. Both
 * Parcel directions go through the realmGet$ and realmSet$ accessors instead of the fields, so a
 * proxy subclass that overrides them takes part. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them, because a Parcel keeps values by position only:
 * long, int, string, int, byte, four ints, string.
 */
package com.selverio.pgf.ldzg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

@SuppressWarnings("all")
public class HeartRateEntity extends RealmObject  implements Parcelable {


    public long dateTime;
    public int score;
    public String beats;
    public int state;
    public boolean isVip;
    public int age;
    public int sex;
    public int height;
    public int weight;
    public String chartData;

    /**
     * The default constructor is kept for the persistence base class RealmObject, which creates instances
     * without arguments.
     */
    public HeartRateEntity() {
        // Proxy subclasses need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors; adding, removing or
     * moving one write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$dateTime());
        dest.writeInt(realmGet$score());
        dest.writeString(realmGet$beats());
        dest.writeInt(realmGet$state());
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(realmGet$isVip() ? (byte) 1 : (byte) 0);
        dest.writeInt(realmGet$age());
        dest.writeInt(realmGet$sex());
        dest.writeInt(realmGet$height());
        dest.writeInt(realmGet$weight());
        dest.writeString(realmGet$chartData());
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each value in the same
     * order it was written.
     */
    public HeartRateEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$dateTime(in.readLong());
        realmSet$score(in.readInt());
        realmSet$beats(in.readString());
        realmSet$state(in.readInt());
        // Any nonzero byte reads back as true, so a written 1 restores isVip as true.
        realmSet$isVip(in.readByte() != 0);
        realmSet$age(in.readInt());
        realmSet$sex(in.readInt());
        realmSet$height(in.readInt());
        realmSet$weight(in.readInt());
        realmSet$chartData(in.readString());
    }

    /**
     * Android's Parcelable machinery uses this CREATOR to rebuild instances; newArray returns an
     * array of the given size holding only nulls.
     */
    public static final Creator<HeartRateEntity> CREATOR = new Creator<HeartRateEntity>() {
        @Override
        public HeartRateEntity createFromParcel(Parcel in) {
            return new HeartRateEntity(in);
        }

        @Override
        public HeartRateEntity[] newArray(int size) {
            return new HeartRateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }


    /**
     * Plain field accessors; the Parcel code calls these rather than the fields so that a proxy
     * subclass's overrides are used.
     */
    public int realmGet$age() {
        return this.age;
    }

    public String realmGet$beats() {
        return this.beats;
    }

    public String realmGet$chartData() {
        return this.chartData;
    }

    public long realmGet$dateTime() {
        return this.dateTime;
    }

    public int realmGet$height() {
        return this.height;
    }

    public boolean realmGet$isVip() {
        return this.isVip;
    }

    public int realmGet$score() {
        return this.score;
    }

    public int realmGet$sex() {
        return this.sex;
    }

    public int realmGet$state() {
        return this.state;
    }

    public int realmGet$weight() {
        return this.weight;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public void realmSet$beats(String beats) {
        this.beats = beats;
    }

    public void realmSet$chartData(String chartData) {
        this.chartData = chartData;
    }

    public void realmSet$dateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }

    public void realmSet$isVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void realmSet$score(int score) {
        this.score = score;
    }

    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    public void realmSet$state(int state) {
        this.state = state;
    }

    public void realmSet$weight(int weight) {
        this.weight = weight;
    }
}
