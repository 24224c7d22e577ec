/*
 * Tests the account screens: MineActivity's view of the signed-in user,
 * PersonalInformationActivity with its avatar and address, and MyCompanyInfoActivity with its
 * logo, checking both what the screens show and what the backend's account and company records
 * hold. Pictures come from a drawable in the source tree: pick copies it into the app's files and
 * answers the ACTION_GET_CONTENT picker with its file Uri. showsPicture counts a picture as shown
 * only when the backend logged its GET and Glide's request for the view is complete. openMine
 * stores MainActivity in the main field so a later step can hand MineActivity's result back to it,
 * and restart then checks that the saved session reloads.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.AddressActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.MineActivity;
import com.ixravel.m2service.client.activity.MyCompanyInfoActivity;
import com.ixravel.m2service.client.activity.PersonalInformationActivity;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J34: the signed-in user on MineActivity, the profile and the company screens. */
public class ProfileJobsTest extends AppTestCase {

    /**
     * A path relative to the project directory; the same bytes are uploaded and then compared with
     * what the backend stored.
     */
    private static final String PICTURE = "src/main/res/drawable/image_default.png";

    /**
     * Set by openMine, so a test can later deliver MineActivity's result to the main screen.
     */
    private MainActivity main;

    @Test
    public void mineShowsTheSignedInUser() throws Exception {
        JsonObject ann = account("ann@example.com", "Ann", "Lee");
        // storeFile returns the picture's URL, and setting IconUrl on the account before sign-in
        // makes the signed-in user carry it.
        String icon = backend.storeFile("ann.png", Files.readAllBytes(Paths.get(PICTURE)));
        ann.addProperty("IconUrl", icon);
        MineActivity mine = openMine("ann@example.com");

        assertEquals("Ann Lee", text(mine, R.id.tvName));
        assertEquals("ann@example.com", text(mine, R.id.tvEmail));
        // The exact version text includes the app version name and the code in brackets.
        assertEquals("Version 1.0 (1)", text(mine, R.id.tvVersion));
        // Glide loads the icon asynchronously, so the test waits until the request completes.
        waitUntil(() -> showsPicture(mine.findViewById(R.id.ivIcon), icon));
    }

    @Test
    public void personalInformationSavesAvatarAddressNameAndPhone() throws Exception {
        JsonObject bo = account("bo@example.com", "Bo", "Ray");
        MineActivity mine = openMine("bo@example.com");
        mine.findViewById(R.id.clProfile).performClick();
        PersonalInformationActivity profile = next(mine, PersonalInformationActivity.class);

        // The avatar is uploaded as soon as it is picked.
        profile.findViewById(R.id.ivAvatar).performClick();
        pick(profile);
        // The upload happens without a save step, so the backend record gains IconUrl once the
        // picked file is sent.
        waitUntil(() -> bo.has("IconUrl"));
        String icon = bo.get("IconUrl").getAsString();
        assertArrayEquals(Files.readAllBytes(Paths.get(PICTURE)), backend.files.get(icon.replaceFirst(".*/", "")));
        waitUntil(() -> showsPicture(profile.findViewById(R.id.ivAvatar), icon));
        // The session user is updated too, not only the backend record.
        assertEquals(icon, AppContext.getInstance().getUser().getIconUrl());

        // The address is saved on the address screen.
        profile.findViewById(R.id.tvAddress).performClick();
        AddressActivity address = next(profile, AddressActivity.class);
        typeInto(address, R.id.tietStreet, "12 Main St");
        typeInto(address, R.id.tietCity, "Springfield");
        typeInto(address, R.id.tietState, "IL");
        typeInto(address, R.id.tietZip, "62701");
        typeInto(address, R.id.tietCountry, "USA");
        shadowOf(address).clickMenuItem(R.id.menu_done);
        // The address screen finishes once saved, and its result is then handed to the profile
        // with the intent the profile started.
        waitUntil(address::isFinishing);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The five fields are joined as street, city, state with the zip after a space, then
        // country.
        assertEquals("12 Main St, Springfield, IL 62701, USA", text(profile, R.id.tvAddress));
        assertEquals("Springfield", bo.get("City").getAsString());

        // Name and phone are saved by the done menu.
        typeInto(profile, R.id.tietFirstName, "Bob");
        typeInto(profile, R.id.tietPhone, "555-0100");
        shadowOf(profile).clickMenuItem(R.id.menu_done);
        waitUntil(profile::isFinishing);
        // Only the first name changed, so the saved name combines Bob with the existing last name
        // Ray.
        assertEquals("Bob Ray", bo.get("Name").getAsString());
        assertEquals("555-0100", bo.get("Phone").getAsString());

        // The profile's result reaches MineActivity with no data, which still shows the new name.
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent,
                shadowOf(profile).getResultCode(), null);
        assertEquals("Bob Ray", text(mine, R.id.tvName));
        // The jobsites head shows the new avatar.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(mine).getResultCode(), null);
        // The first child of the main screen's head view holds the avatar, which must show the new
        // icon.
        waitUntil(() -> showsPicture(((ViewGroup) main.findViewById(R.id.llHead)).getChildAt(0), icon));
        // After restart the user is read back from the stored session, with the new name, icon and
        // zip.
        restart();
        User saved = AppContext.getInstance().getUser();
        assertEquals("Bob Ray", saved.getFullName());
        assertEquals(icon, saved.getIconUrl());
        assertEquals("62701", saved.getAddress().getZipCode());
    }

    @Test
    public void myCompanyInformationSavesTheCompanyAndItsLogo() throws Exception {
        // The company's id comes from the account's CorpId, which keys backend.companies.
        int id = account("cy@example.com", "Cy", "Ng").get("CorpId").getAsInt();
        MineActivity mine = openMine("cy@example.com");
        mine.findViewById(R.id.tvCompanyInformation).performClick();
        MyCompanyInfoActivity company = next(mine, MyCompanyInfoActivity.class);
        // A company with no saved name starts from the user's full name.
        assertEquals("Cy Ng", text(company, R.id.tietName));

        company.findViewById(R.id.ivLogo).performClick();
        pick(company);
        // The logo is uploaded as soon as it is picked, before the done menu is used.
        waitUntil(() -> backend.companies.get(id).has("Logo"));
        waitUntil(() -> showsPicture(company.findViewById(R.id.ivLogo), backend.companies.get(id).get("Logo").getAsString()));
        typeInto(company, R.id.tietName, "Ng Roofing");
        typeInto(company, R.id.tietCity, "Dayton");
        shadowOf(company).clickMenuItem(R.id.menu_done);
        waitUntil(company::isFinishing);

        JsonObject saved = backend.companies.get(id);
        assertEquals("Ng Roofing", saved.get("Name").getAsString());
        assertEquals("Dayton", saved.get("City").getAsString());
        // After restart the session's company carries the uploaded logo URL.
        restart();
        Company session = AppContext.getInstance().getCompany();
        assertEquals(saved.get("Logo").getAsString(), session.getLogo());
        // The next edit starts from the saved company.
        mine.findViewById(R.id.tvCompanyInformation).performClick();
        assertEquals("Ng Roofing", text(next(mine, MyCompanyInfoActivity.class), R.id.tietName));
    }

    @Test
    public void anEmptyAddressIsRefusedOnTheScreen() {
        account("dee@example.com", "Dee", "Fox");
        MineActivity mine = openMine("dee@example.com");
        mine.findViewById(R.id.clProfile).performClick();
        PersonalInformationActivity profile = next(mine, PersonalInformationActivity.class);
        profile.findViewById(R.id.tvAddress).performClick();
        AddressActivity address = next(profile, AddressActivity.class);
        // The latest dialog before Done, compared afterwards to prove no progress dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(address).clickMenuItem(R.id.menu_done);

        assertEquals(address.getString(R.string.msg_address_is_null), latestToast());
        // The refused address keeps the screen open.
        assertFalse(address.isFinishing());
        // No "Saving" progress: nothing is sent.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private MineActivity openMine(String email) {
        main = signIn(email);
        main.findViewById(R.id.llHead).performClick();
        return next(main, MineActivity.class);
    }

    /** Answers the picture picker that the screen opened with a picture file. */
    private static void pick(Activity activity) throws Exception {
        // The picture picker must be the next screen started for result, with ACTION_GET_CONTENT.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        // The picture is copied into the app's files so the screen reads it through a file Uri as
        // it would a picked file.
        Files.copy(Paths.get(PICTURE), file.toPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Whether the view shows the picture at the url: fetched from the server stand-in and loaded. */
    private boolean showsPicture(View view, String url) {
        // A new DrawableImageViewTarget on the view reads the Glide request already stored on that
        // view.
        Request request = new DrawableImageViewTarget((ImageView) view).getRequest();
        // The base URL is stripped so the check matches the GET path format in the request log,
        // and both the request and a completed load are required.
        return backend.received.contains("GET " + url.replace(backend.url(), "")) && request != null && request.isComplete();
    }
}
