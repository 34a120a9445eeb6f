/*
 * Holds one card's fields and passes them through an Android Parcel, writing and reading them in
 * one fixed order. Two cards are equal when their url and source match, with null and empty
 * strings counted as the same; the other fields are ignored.
 */
package test.u5fc3u8df3u6d4bu8bd5;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;

public class ChildCard implements Parcelable {

  public int cardType;

  public String title;

  public String url;

  public String source;

  public String imageUrl;

  public String description;

  public String extra;

  /**
   * Returns true when both are null or empty, otherwise true only if a is non-empty and equals b;
   * for example (null, "") gives true and ("x", null) gives false.
   */
  public final boolean sameOrBothEmpty( String a, String b ) {
    if ( StringUtils.isEmpty( a ) && StringUtils.isEmpty( b ) ) {
      return true;
    }

    return !StringUtils.isEmpty( a ) && a.equals( b );
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o ) {
      return true;
    }
    if ( o == null ) {
      return false;
    }
    if ( o instanceof ChildCard ) {
      ChildCard that = (ChildCard) o;
      return sameOrBothEmpty( this.url, that.url ) && sameOrBothEmpty( this.source, that.source );
    }
    return false;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hashes only url and source, the fields equals compares, combined with the usual
    // multiply-by-31 scheme.
    result = prime * result + ( ( url == null ) ? 0 : url.hashCode() );
    result = prime * result + ( ( source == null ) ? 0 : source.hashCode() );
    return result;
  }

  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    dest.writeInt( this.cardType );
    dest.writeString( this.title );
    dest.writeString( this.url );
    dest.writeString( this.source );
    dest.writeString( this.imageUrl );
    dest.writeString( this.description );
    dest.writeString( this.extra );
  }

  public ChildCard() {
  }

  /**
   * Must read fields in exactly the order writeToParcel writes them; changing the order on either
   * side would shift values into the wrong fields.
   */
  public ChildCard( Parcel in ) {
    this.cardType = in.readInt();
    this.title = in.readString();
    this.url = in.readString();
    this.source = in.readString();
    this.imageUrl = in.readString();
    this.description = in.readString();
    this.extra = in.readString();
  }

  public static final Parcelable.Creator<ChildCard> CREATOR = new Parcelable.Creator<ChildCard>() {
    @Override
    public ChildCard createFromParcel( Parcel source ) {
      return new ChildCard( source );
    }

    @Override
    public ChildCard[] newArray( int size ) {
      return new ChildCard[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
