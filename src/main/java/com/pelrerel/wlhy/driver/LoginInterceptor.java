package com.pelrerel.wlhy.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login gate: LoginHelper wraps the screen a gated tap wanted in a LoginCarrier, which opens it directly when a
 * token is present and otherwise travels to LoginActivity as the INTERCEPTOR_INVOKER extra.
 */
public class LoginInterceptor {

    public static class LoginCarrier implements Parcelable {
        public String targetName;
        public Bundle bundle;

        public LoginCarrier(Class target, Bundle bundle) {
            this.targetName = target.getName();
            this.bundle = bundle;
        }

        protected LoginCarrier(Parcel in) {
            targetName = in.readString();
            bundle = in.readBundle(getClass().getClassLoader());
        }

        /** Opens the target screen with the carried extras. */
        public void startTarget(Context context) {
            Intent intent = new Intent();
            intent.setClassName(context, targetName);
            if (bundle != null) intent.putExtras(bundle);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(targetName);
            dest.writeBundle(bundle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
            @Override
            public LoginCarrier createFromParcel(Parcel in) {
                return new LoginCarrier(in);
            }

            @Override
            public LoginCarrier[] newArray(int size) {
                return new LoginCarrier[size];
            }
        };
    }
}
