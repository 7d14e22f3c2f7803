/*
 * Rebuilds a GoogleSignInOptions from a SafeParcel-format Parcel, serving as its
 * Parcelable.Creator. createFromParcel reads tagged fields 1 to 9 into locals until it reaches the
 * end offset from the object header, skipping unknown ids, and then checks the end position. It
 * turns the list of extension parcelables into a map keyed by each extension's b value. It hands
 * that map, with the other fields, to the GoogleSignInOptions constructor.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields stay at these defaults: null for the scope list, the account, both
        // strings and the extension list, false for ids 4 to 6, and 0 for id 1.
        ArrayList<Scope> scopes = null;
        Account account = null;
        String field7 = null;
        String field8 = null;
        ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
        boolean field4 = false;
        boolean field5 = false;
        boolean field6 = false;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (header & 65535) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                default:
                    // An unrecognised id is skipped using its header, so the loop can continue to
                    // the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // static read that triggers class initialization of GoogleSignInOptions
        Object staticField = GoogleSignInOptions.j;
        // The map is built even when field 9 was absent, so the constructor always receives a
        // non-null map, possibly empty.
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> extensionMap = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
                // Keys are boxed Integers; if two extensions share a key, the later one in the
                // list replaces the earlier one.
                extensionMap.put(Integer.valueOf(extension.b), extension);
            }
        }
        return new GoogleSignInOptions(field1, scopes, account, field4, field5, field6, field7, field8, extensionMap);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a GoogleSignInOptions array of the requested length with every slot null.
        return new GoogleSignInOptions[size];
    }
}
