/*
 * Drives the client's jobsite chat end to end under Robolectric, from sending and reading messages
 * to the screens that open from the chat. Each test calls setUpKitchen, signs Ann in and opens the
 * chat through openChat. It then acts on the screen and polls with waitUntil until the rows on
 * screen and the backend's recorded messages and requests match. Bob and Cy act from outside
 * through as, which logs in over HTTP with OkHttp and posts to the backend, so their actions
 * arrive as they would from another device. Most checks read the backend's final message through
 * last and lastMessage, so each check must come after the step that adds that message.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.m2service.client.activity.AvatarActivity;
import com.ixravel.m2service.client.activity.JobsiteEstimatesActivity;
import com.ixravel.m2service.client.activity.JobsiteFileActivity;
import com.ixravel.m2service.client.activity.JobsitePhotosActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.MapsActivity;
import com.ixravel.m2service.client.activity.PictureMarkUpActivity;
import com.ixravel.m2service.client.activity.ProjectInformationActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.activity.SignEstimateReportActivity;
import com.ixravel.m2service.client.dialog.PictureDialog;
import com.ixravel.m2service.client.viewModel.PictureMarkUpViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/** J13, J16, J17, J18, J35: a jobsite's chat and what opens from it. */
public class ChatJobsTest extends AppTestCase {

    /**
     * These user and jobsite ids are set only by setUpKitchen, so every test calls it first; say,
     * upload and sendEstimate all post into kitchen.
     */
    private int ann;
    private int bob;
    private int cy;
    private int kitchen;

    @Test
    public void theChatShowsTheHistorySendsTextAndMentionsCountsReadsAndShowsBobsNewMessageLive() throws Exception {
        setUpKitchen();
        // Bob's message is added before the chat opens, so it arrives as history, and its Id is
        // kept for the read check below.
        int history = say(bob, "Tiles arrive Monday").get("Id").getAsInt();
        ProjectsChatActivity chat = openChat();
        waitUntil(() -> texts(chat).equals(Collections.singletonList("Tiles arrive Monday")));
        // Just opening the chat marks the newest message as read for Ann, so her ReadId on the
        // jobsite reaches the history message's Id.
        waitUntil(() -> backend.projectState(ann, kitchen).get("ReadId").getAsInt() == history);

        type(chat, "Great, thanks");
        // Sending is asynchronous, so the wait covers both the new row and the backend's stored
        // text.
        waitUntil(() -> texts(chat).size() == 2 && "Great, thanks".equals(last("EventLog")));
        assertEquals(ann, lastMessage().get("CreatorId").getAsInt());
        // Adapter position 1 is Ann's own message. It shows Unread until another member marks it
        // read, then "Read by 1" after Bob, and plain "Read" once Cy has read it too.
        waitUntil(() -> "Unread".equals(readStatus(chat, 1)));
        as(bob, "ServiceProV2/MarkAsRead", body("[{'RefType':'EventLog','RefId':'" + last("Id") + "'}]"));
        waitUntil(() -> "Read by 1".equals(readStatus(chat, 1)));
        as(cy, "ServiceProV2/MarkAsRead", body("[{'RefType':'EventLog','RefId':'" + last("Id") + "'}]"));
        waitUntil(() -> "Read".equals(readStatus(chat, 1)));

        TextView input = chat.findViewById(R.id.etInput);
        // Typing "@" opens a dialog of members, and item 0 picks Bob, as the contactIds check
        // below confirms; the picked name is left in the input.
        input.setText("@");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // The input already holds the mention, so the words are appended to it; the row then shows
        // " @Bob Ray please check", with a leading space.
        type(chat, input.getText() + "please check");
        // A mention is stored with LogType "at", and its EventLog JSON lists the mentioned ids
        // under contactIds.
        waitUntil(() -> "at".equals(last("LogType")));
        assertTrue(last("EventLog").contains("\"contactIds\":[" + bob + "]"));
        waitUntil(() -> texts(chat).contains(" @Bob Ray please check"));

        // A message Bob posts while the chat is open must appear without reopening the chat.
        say(bob, "On my way");
        waitUntil(() -> texts(chat).contains("On my way"));

        // The information screen opened from the chat's menu must belong to the same jobsite.
        assertEquals(kitchen, information(chat).getViewModel().getProject().getId());
    }

    @Test
    public void picturesVideosFilesAndVoiceAreUploadedAndTheLocationIsSentAsText() throws Exception {
        setUpKitchen();
        ProjectsChatActivity chat = openChat();
        // Registering the picker lets the pick intents resolve. The granted permissions cover the
        // voice recording and the location read below.
        installApps(chat);
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Grid items are 0 photo, 1 video, 2 file and 3 location. Each attach waits for its
        // LogType before the next, so last always refers to the newest upload.
        attach(chat, 0, picked(chat, "wall.png", png()));
        waitUntil(() -> "image".equals(last("LogType")));
        String clip = chat.getCacheDir() + "/clip.mp4";
        // The shadow retriever answers by path, so the clip at this cache path is given a duration
        // and a 64×48 frame to read.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(clip, -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        attach(chat, 1, picked(chat, "clip.mp4", "video".getBytes()));
        waitUntil(() -> "video".equals(last("LogType")));
        attach(chat, 2, picked(chat, "Basement plan.pdf", "%PDF plan".getBytes()));
        waitUntil(() -> "file".equals(last("LogType")));
        // The name is stored URL-encoded, with the space as '+'; the row shows it decoded as
        // "Basement plan.pdf", as checked at the end of this test.
        assertEquals("Basement+plan.pdf", last("FileName"));
        // Everything after the last '/' of FilePath is the key under which the backend keeps the
        // uploaded bytes, and those bytes must equal the picked file.
        assertArrayEquals("%PDF plan".getBytes(), backend.files.get(last("FilePath").replaceFirst(".*/", "")));

        // A second of voice from the microphone.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                pause(20);
                return Math.min(size, 1764);
            }
        });
        chat.findViewById(R.id.ibAudio).performClick();
        View mike = chat.findViewById(R.id.btnAudioMike);
        // Pressing and releasing the mike button starts and stops the recording. The pause between
        // the two touches sets the recording's length.
        mike.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pause(1200);
        mike.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil(() -> "audio".equals(last("LogType")));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.6);
        here.setLongitude(-122.3);
        // The location item sends this last-known GPS fix as text JSON, with the longitude before
        // the latitude.
        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tapAttachment(chat, 3);
        waitUntil(() -> "location".equals(last("LogType")));
        assertTrue(last("EventLog").contains("\"longitude\":-122.3,\"latitude\":47.6"));
        // Five messages have been sent: image, video, file, audio and location.
        waitUntil(() -> messages(chat).getAdapter().getItemCount() == 5);
        // texts reads only rows that are laid out, so the list is scrolled to position 2, the
        // file, before its name is checked.
        messages(chat).scrollToPosition(2);
        idle();
        assertTrue(texts(chat).contains("Basement plan.pdf"));
    }

    @Test
    public void aRefusedMessageCanBeResentAndOnlyOnesOwnRecentMessageCanBeRecalled() throws Exception {
        setUpKitchen();
        // The old CreatedOn on Ann's first message puts it beyond the recall window, so the long
        // press on it below opens no menu.
        say(ann, "Old news").addProperty("CreatedOn", "2020-01-01T08:00:00.000Z");
        String note = say(bob, "Bob's note").get("UId").getAsString();
        ProjectsChatActivity chat = openChat();
        waitUntil(() -> texts(chat).size() == 2);

        // Marking the first member as quit makes the server refuse Ann's next message: a toast
        // appears, a resend icon shows, and the backend still holds only two messages.
        JsonObject member = backend.members.get(0);
        member.addProperty("IsQuit", true);
        type(chat, "Anyone there?");
        waitUntil(() -> chat.getString(R.string.msg_removed_by_owner).equals(latestToast()));
        View resend = row(chat, "Anyone there?").findViewById(R.id.ivResendMessage);
        waitUntil(() -> resend.getVisibility() == View.VISIBLE);
        assertEquals(2, backend.messages.size());

        member.addProperty("IsQuit", false);
        // With the member restored, tapping resend stores the message, and the icon is hidden
        // again.
        resend.performClick();
        waitUntil(() -> "Anyone there?".equals(last("EventLog")));
        waitUntil(() -> row(chat, "Anyone there?").findViewById(R.id.ivResendMessage).getVisibility() == View.GONE);

        // longPress returns null when no popup opens. Only Ann's own recent message offers a menu;
        // her old one and Bob's do not.
        assertNull(longPress(chat, "Old news"));
        assertNull(longPress(chat, "Bob's note"));
        PopupWindow menu = longPress(chat, "Anyone there?");
        ListView items = (ListView) menu.getContentView();
        assertEquals(chat.getString(R.string.menu_recall), items.getAdapter().getItem(0));
        // Item 0 is Recall. The stored message at index 2, Ann's resent one, is flagged
        // IsRetrieved, a "retrieved" message follows it, and the row turns into a recall notice.
        items.performItemClick(null, 0, 0);
        waitUntil(() -> "retrieved".equals(last("LogType")));
        assertTrue(backend.messages.get(2).get("IsRetrieved").getAsBoolean());
        waitUntil(() -> !texts(chat).contains("Anyone there?"));
        assertTrue(texts(chat).contains("you recalled a message"));
        // Bob recalls his note by its UId from his own client, and the chat names him in the
        // notice.
        as(bob, "ServiceProV2/RetrievedEventLog?uid=" + note, body(""));
        waitUntil(() -> texts(chat).contains("Bob Ray recalled a message"));
    }

    @Test
    public void historyPagesBackInOrderAndComesFromTheDeviceNextTime() {
        setUpKitchen();
        // The minutes 01 to 40 make CreatedOn follow the order m1 to m40.
        for (int i = 1; i <= 40; i++) {
            say(bob, "m" + i).addProperty("CreatedOn", String.format("2021-03-02T10:%02d:00.000Z", i));
        }
        ProjectsChatActivity chat = openChat();
        RecyclerView list = messages(chat);
        // The first page shows 32 rows; scrolling far up loads the remaining 8, for 40 in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 32);
        list.scrollBy(0, -10000);
        waitUntil(() -> list.getAdapter().getItemCount() == 40);
        list.scrollToPosition(0);
        idle();
        assertEquals(Arrays.asList("m1", "m2", "m3"), texts(chat).subList(0, 3));
        List<String> pages = eventLogRequests();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).contains("orderId=-1"));
        // The first page asks with orderId=-1. It holds m9 to m40 (40 − 32 = 8 skipped), so the
        // second page asks from the Id of backend.messages.get(8), which is m9.
        assertTrue(pages.get(1).contains("orderId=" + backend.messages.get(8).get("Id").getAsInt()));

        chat.finish();
        // On the second opening, 32 rows come from the device. The count of GetEventLog requests,
        // checked after settle, stays at 2.
        ProjectsChatActivity again = openChat((MainActivity) launch());
        waitUntil(() -> messages(again).getAdapter().getItemCount() == 32);
        assertEquals("m40", texts(again).get(texts(again).size() - 1));
        settle();
        assertEquals(2, eventLogRequests().size());
    }

    @Test
    public void theJobsitesFilesOpenThroughTheServerAndItsPhotosInAPictureDialog() throws Exception {
        setUpKitchen();
        // Bob uploads a PDF and an image, stored as a '+'-encoded file name and an image message.
        upload(bob, "file", "Basement+plan.pdf", "%PDF plan".getBytes());
        upload(bob, "image", "image.jpeg", png());
        ProjectsChatActivity chat = openChat();
        installApps(chat);
        waitUntil(() -> messages(chat).getAdapter().getItemCount() == 2);
        ProjectInformationActivity information = information(chat);

        information.findViewById(R.id.tvDocuments).performClick();
        JobsiteFileActivity files = next(information, JobsiteFileActivity.class);
        View file = onlyRow(files);
        assertEquals("Basement plan.pdf", text(file, R.id.tvFileName));
        file.performClick();
        // Tapping the file fetches it with GetFile and the message's Id, then fires ACTION_VIEW
        // with the PDF type and a content uri that reads back the uploaded bytes.
        Intent open = nextIntent(files);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertArrayEquals("%PDF plan".getBytes(), read(files, open.getData()));
        assertTrue(backend.received.contains("GET /api/ServiceProV2/GetFile?id=" + backend.messages.get(0).get("Id")));

        information.findViewById(R.id.tvPhotos).performClick();
        View photo = onlyRow(next(information, JobsitePhotosActivity.class));
        // The photo grid loads the thumbnail named in the last message's FileInfo from /Files/,
        // before the tap shows a PictureDialog.
        String thumbnail = JsonParser.parseString(last("FileInfo")).getAsJsonObject().get("thumbUrl").getAsString();
        waitUntil(() -> backend.received.contains("GET /Files/" + thumbnail));
        photo.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PictureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEstimateSentIntoTheJobsiteIsShownAndSignedByTheClient() throws Exception {
        setUpKitchen();
        // sendEstimate returns the estimate's id, which is later used to look up its status and
        // the sign-file request.
        int estimate = sendEstimate(bob);
        ProjectsChatActivity chat = openChat();
        waitUntil(() -> messages(chat).getAdapter().getItemCount() == 1);
        ProjectInformationActivity information = information(chat);
        information.findViewById(R.id.tvEstimates).performClick();
        JobsiteEstimatesActivity estimates = next(information, JobsiteEstimatesActivity.class);
        onlyRow(estimates).performClick();
        SignEstimateReportActivity report = next(estimates, SignEstimateReportActivity.class);

        TextView total = report.findViewById(R.id.tvTotal);
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("Ann Lee", text(report, R.id.tvClient));
        // The single line item comes from subjectsAry: 10 × 4.50 gives 45.00, matching totalMoney.
        assertEquals("Tiles: 10 × $4.50 = $45.00", text(report, R.id.tvItems));
        assertEquals("1 items, total $45.00", total.getText().toString());
        View pad = report.findViewById(R.id.spvSignature);
        // x is 10 + 20 × action. DOWN (0), MOVE (2) and UP (1) give x = 10, 50 and 30 at y = 30,
        // which is one short stroke on the pad.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 30, 0));
        }
        report.findViewById(R.id.btnSign).performClick();

        // After signing, the signed view shows and the button is hidden. The estimate's status is
        // "signed", a signEstimate message refers to it, and the client fetches GetSignFile for
        // it.
        waitUntil(() -> report.findViewById(R.id.svSigned).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.btnSign).getVisibility());
        assertEquals("signed", backend.estimates.get(estimate).get("Status").getAsString());
        assertEquals("signEstimate", last("LogType"));
        assertEquals(String.valueOf(estimate), last("RefId"));
        waitUntil(() -> backend.received.contains("GET /api/ServiceProV2/GetSignFile?EstimateId=" + estimate));
    }

    @Test
    public void aChatPictureOpensForMarkUpAndIsSavedAndShared() throws Exception {
        setUpKitchen();
        byte[] picture = png();
        upload(bob, "image", "image.jpeg", picture);
        ProjectsChatActivity chat = openChat();
        waitUntil(() -> messages(chat).getAdapter().getItemCount() == 1);
        // Tapping the picture in the only row opens the mark-up screen; the check waits until its
        // view model reports the picture as loaded.
        messages(chat).getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        PictureMarkUpActivity markUp = next(chat, PictureMarkUpActivity.class);
        PictureMarkUpViewModel pictures = ViewModelProviders.of(markUp).get(PictureMarkUpViewModel.class);
        waitUntil(pictures::isPictureLoaded);

        shadowOf(markUp).clickMenuItem(R.id.menu_save);
        waitUntil(() -> String.valueOf(latestToast()).startsWith("Saved to "));
        // "Saved to " has 9 characters, so substring(9) leaves the saved file's path, whose bytes
        // must equal the uploaded picture.
        assertArrayEquals(picture, Files.readAllBytes(new File(latestToast().substring(9)).toPath()));

        shadowOf(markUp).clickMenuItem(R.id.menu_share);
        // Share starts a chooser. Its EXTRA_INTENT is an ACTION_SEND whose EXTRA_STREAM reads back
        // the same bytes.
        Intent chooser = nextIntent(markUp);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertArrayEquals(picture, read(markUp, share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void aMembersAvatarAndASharedLocationOpenFromTheChat() {
        setUpKitchen();
        // Bob's IconUrl points at a stored PNG, which his avatar screen can show.
        backend.users.get(bob).addProperty("IconUrl", backend.storeFile("bob.png", png()));
        // The location message is added straight to the backend. Its row titles the map "State,
        // City", which gives "WA, Seattle".
        backend.addMessage(kitchen, bob, null, "location", Collections.singletonMap("EventLog",
                "{'address':{'Address':'1 Pike St','City':'Seattle','State':'WA'},'longitude':-122.3,'latitude':47.6}"
                        .replace('\'', '"')));
        ProjectsChatActivity chat = openChat();
        waitUntil(() -> messages(chat).getChildCount() == 1);
        View row = messages(chat).getChildAt(0);
        assertEquals("WA, Seattle", text(row, R.id.tvMapTitle));

        row.findViewById(R.id.ivAvatar).performClick();
        AvatarActivity avatar = next(chat, AvatarActivity.class);
        assertEquals("Bob Ray", avatar.getTitle().toString());

        row.findViewById(R.id.mvMap).performClick();
        MapsActivity map = next(chat, MapsActivity.class);
        // The map screen shows the address followed by latitude and longitude: "1 Pike St (47.6,
        // -122.3)".
        waitUntil(() -> findByText(map.findViewById(android.R.id.content), "1 Pike St (47.6, -122.3)") != null);
    }

    // --- helpers

    /** Ann's jobsite Kitchen with Bob and Cy, as the server has it and announces it. */
    private void setUpKitchen() {
        // The three accounts are created in this order, and all three join the Kitchen jobsite.
        ann = id(account("ann@example.com", "Ann", "Lee"));
        bob = id(account("bob@example.com", "Bob", "Ray"));
        cy = id(account("cy@example.com", "Cy", "Ng"));
        kitchen = jobsite("Kitchen", ann, bob, cy);
    }

    /** JSON written with ' for ". */
    private static JsonObject json(String text) {
        // Every ' becomes ", so the text cannot hold an apostrophe as content.
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    /** A text message of a member, as their client sends it. */
    private JsonObject say(int user, String text) {
        // Returns the backend's message object; callers read its Id or UId, or change its
        // CreatedOn.
        return backend.addMessage(kitchen, user, null, "text", Collections.singletonMap("EventLog", text));
    }

    private JsonObject lastMessage() {
        return backend.messages.get(backend.messages.size() - 1);
    }

    private String last(String key) {
        // Returns null on an empty list or a missing key instead of throwing, so waitUntil
        // conditions can poll before the message exists.
        return backend.messages.isEmpty() || !lastMessage().has(key) ? null : lastMessage().get(key).getAsString();
    }

    private List<String> eventLogRequests() {
        // Keeps only the history-page requests, in the order the backend received them.
        return backend.received.stream().filter(r -> r.startsWith("GET /api/ServiceProV2/GetEventLog?"))
                .collect(Collectors.toList());
    }

    /** Signs Ann in and opens the chat from the jobsite's row. */
    private ProjectsChatActivity openChat() {
        return openChat(signIn("ann@example.com"));
    }

    private ProjectsChatActivity openChat(MainActivity main) {
        // onlyRow waits for the single jobsite row before the tap; the chat screen is then taken
        // from the next started activity.
        onlyRow(main).performClick();
        return next(main, ProjectsChatActivity.class);
    }

    private ProjectInformationActivity information(ProjectsChatActivity chat) {
        shadowOf(chat).clickMenuItem(R.id.menu_project_information);
        return next(chat, ProjectInformationActivity.class);
    }

    /** Waits for the screen's list (the jobsites or a jobsite's documents) to show one row. */
    private static View onlyRow(Activity screen) {
        // The jobsite list on MainActivity uses a different view id from the lists of the other
        // screens.
        RecyclerView list = screen.findViewById(screen instanceof MainActivity ? R.id.recyclerView : R.id.rvRecycler);
        waitUntil(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    private static void type(ProjectsChatActivity chat, String text) {
        TextView input = chat.findViewById(R.id.etInput);
        input.setText(text);
        // The send editor action sends the text, and idle runs the work it queues on the main
        // looper.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static RecyclerView messages(ProjectsChatActivity chat) {
        return chat.findViewById(R.id.mrMessageRecycler);
    }

    /** The texts of the rows on screen, top to bottom. */
    private static List<String> texts(ProjectsChatActivity chat) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = messages(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both a message text and a recall notice count as text, so recalled rows appear too.
            // A row with neither adds nothing.
            for (int id : new int[]{R.id.tvText, R.id.tvRetrievedMessage}) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts;
    }

    /** The row of the message that shows the text. */
    private static View row(ProjectsChatActivity chat, String text) {
        View view = findByText(messages(chat), text);
        // Climbs from the matching view to the RecyclerView's direct child, which is the whole
        // message row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String readStatus(ProjectsChatActivity chat, int position) {
        // Returns null while the position is not bound or the status is hidden, so waits keep
        // polling instead of failing.
        RecyclerView.ViewHolder holder = messages(chat).findViewHolderForAdapterPosition(position);
        TextView status = holder == null ? null : holder.itemView.findViewById(R.id.tvReadStatus);
        return status == null || status.getVisibility() != View.VISIBLE ? null : status.getText().toString();
    }

    /** Long-presses a message's bubble; returns the menu that opens, if one does. */
    private static PopupWindow longPress(ProjectsChatActivity chat, String text) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(chat, text).findViewById(R.id.vgBubble).performLongClick();
        idle();
        PopupWindow after = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup is compared by identity: the same object before and after means the
        // press opened no menu.
        return after == before ? null : after;
    }

    /** A gallery and a file picker on the device, and a viewer for the files they open. */
    private static void installApps(Context context) {
        // One picker activity answers PICK, GET_CONTENT and VIEW, so the attach and open intents
        // resolve. The MIME map lets png, mp4 and pdf names yield their types.
        ComponentName picker = new ComponentName("com.example.files", "com.example.files.Picker");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(picker);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        packageManager.addIntentFilterForActivity(picker, pick);
        IntentFilter getContent = IntentFilter.create(Intent.ACTION_GET_CONTENT, "*/*");
        getContent.addCategory(Intent.CATEGORY_DEFAULT);
        getContent.addCategory(Intent.CATEGORY_OPENABLE);
        packageManager.addIntentFilterForActivity(picker, getContent);
        IntentFilter view = IntentFilter.create(Intent.ACTION_VIEW, "*/*");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("content");
        packageManager.addIntentFilterForActivity(picker, view);
        for (String[] type : new String[][]{{"png", "image/png"}, {"mp4", "video/mp4"}, {"pdf", "application/pdf"}}) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        }
    }

    /** Taps an item of the attachment grid: a photo, video, file or the location. */
    private static void tapAttachment(ProjectsChatActivity chat, int item) {
        chat.findViewById(R.id.ibAttachments).performClick();
        GridView grid = chat.findViewById(R.id.gvAttachmentsExtra);
        // The item index serves both as the position and as the id of the click.
        grid.performItemClick(grid, item, item);
    }

    /** Taps an item of the attachment grid, and the picker that it opens returns the uri. */
    private static void attach(ProjectsChatActivity chat, int item, Uri uri) {
        tapAttachment(chat, item);
        // Takes the pick that the attachment started and answers it with RESULT_OK and the uri as
        // data, as a real picker would.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A file that the picker hands out, through a content uri. */
    private static Uri picked(Context context, String name, byte[] content) throws Exception {
        // Files go under filesDir/picked/ with the given name, so the uploaded file name matches
        // it.
        File file = new File(context.getFilesDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return UriUtils.file2Uri(file);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40×30 bitmap. PNG is lossless, so the quality of 100 has no effect on the bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the test fails instead of carrying on
            // early.
            throw new AssertionError(e);
        }
    }

    private static RequestBody body(String json) {
        return RequestBody.create(MediaType.get("application/json"), json.replace('\'', '"'));
    }

    /** A file message of a member, uploaded as their client does. */
    private void upload(int user, String logType, String name, byte[] content) throws Exception {
        // A multipart form with one "file" part carrying the name. The query adds a fresh UId, the
        // jobsite and the logType, as a member's client would.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.get("multipart/form-data"), content))
                .build();
        as(user, "ServiceProV2/EventLogFile?UId=" + UUID.randomUUID() + "&projectId=" + kitchen
                + "&logType=" + logType, body);
    }

    /** An estimate for Ann, created by the member's client for the company and sent into the jobsite. */
    private int sendEstimate(int user) throws Exception {
        // CreateEstimate answers with EstimateId and EstimateNumber. Both go into the card JSON
        // that SendEstimate posts into the jobsite as its EventLog.
        JsonObject estimate = JsonParser.parseString(as(user, "ServiceProV2/CreateEstimate", new FormBody.Builder()
                .add("CorpId", String.valueOf(user)).add("Status", "new").add("UId", UUID.randomUUID().toString())
                .add("OrderDetail", json("{'title':'Kitchen tiles','client':{'name':'Ann Lee'},"
                        + "'subjectsAry':[{'Name':'Tiles','Quantity':10,'Price':4.5}],'totalMoney':45}").toString())
                .build())).getAsJsonObject();
        String id = estimate.get("EstimateId").getAsString();
        String card = json("{'RefId':" + id + ",'ItemCount':1,'TotalMoney':45,'EstimateNumber':'"
                + estimate.get("EstimateNumber").getAsString() + "','Title':'Kitchen tiles','Status':'new'}")
                .toString();
        as(user, "ServiceProV2/SendEstimate", new FormBody.Builder().add("EstimateId", id)
                .add("ProjectId", String.valueOf(kitchen)).add("UId", UUID.randomUUID().toString())
                .add("EventLog", card).build());
        return Integer.parseInt(id);
    }

    private static byte[] read(Context context, Uri uri) throws Exception {
        // The stream is closed once all bytes are read.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    /**
     * A request of the user's own client (another device), signed in with the user's password;
     * returns the answer's body.
     */
    private String as(int user, String path, RequestBody body) throws Exception {
        // Logs in anew on each call and keeps only name=value, the part of Set-Cookie before the
        // first ';'. Every request is then a POST with that cookie, and the body text is returned.
        OkHttpClient client = new OkHttpClient();
        String email = backend.users.get(user).get("Email").getAsString();
        Request login = new Request.Builder().url(backend.url() + "/api/fcb2bcrm/login")
                .post(new FormBody.Builder().add("user", email).add("pw", PASSWORD).build()).build();
        String cookie;
        try (Response response = client.newCall(login).execute()) {
            cookie = response.header("Set-Cookie").split(";")[0];
        }
        Request request = new Request.Builder().url(backend.url() + "/api/" + path).header("Cookie", cookie)
                .post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
