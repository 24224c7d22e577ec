/*
 * Builds email and SMS invitation intents for the logged-in user from string templates, filled
 * with the user's full name, a contact address and the invite link.
 */
package com.ixravel.m2service.client.utils;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.pasadroid.utils.IntentUtils;

public class ContactSendInvitationUtils {

    public static Intent getSendEmailIntent(String targetEmail, String link){
        User user = AppContext.getInstance().getUser();
        return IntentUtils.getSendEmailIntent(targetEmail, getEmailSubject(user), getSendEmailContent(user, link),
                true);
    }

    public static Intent getSendSmsIntent(String targetPhoneNumber, String link){
        User user = AppContext.getInstance().getUser();
        return IntentUtils.getSendSmsIntent(targetPhoneNumber, getSendSmsContent(user, link));
    }

    public static String getEmailSubject(User user){
        return StringUtils.getString(R.string.text_invite_email_subject, user.getFullName());
    }


    public static String getEmail(User user){
        String email = "";
        if(!StringUtils.isEmpty(user.getEmail())){
            email = ", " + user.getEmail();
        }else if(!StringUtils.isEmpty(user.getLoginAccount())){
            email = ", " + user.getLoginAccount();
        }
        return email;
    }

    public static String getSendEmailContent(User user, String link){
        // The link is passed twice because the email template has two placeholders for it.
        return StringUtils.getString(R.string.text_invite_email_text,
                user.getFullName(), getEmail(user), link, link);
    }


    public static String getSendSmsContent(User user, String link){
        return StringUtils.getString(R.string.text_invite_sms_text,
                user.getFullName(), getEmail(user), link);
    }
}
