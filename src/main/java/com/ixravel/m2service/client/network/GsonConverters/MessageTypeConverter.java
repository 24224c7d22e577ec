/*
 * Turns a raw message JSON object into a MessageEntity whose content object matches its LogType.
 * The basic fields come from a Gson with an ISO 8601 date adapter. The same JSON is then read
 * again through the calling context into MessageContentInfo, whose FileInfo string is parsed into
 * MessageFileInfo. createMessageContent picks the content class from LogType, often by parsing the
 * EventLog string as JSON, and the estimate types go through createEstimateMessageContent.
 * getMessageFileInfoString goes the other way, building the FileInfo JSON string from a message's
 * content.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.AddMemberMessageContent;
import com.ixravel.m2service.client.entity.content.AtMessageContent;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DeleteMemberMessageContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.RetrievedMessageContent;
import com.ixravel.m2service.client.entity.content.TextMessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

import java.lang.reflect.Type;
import java.util.Date;

public class MessageTypeConverter implements JsonDeserializer<MessageEntity>{

    /**
     * Flat view of the fields the content types need, named after the JSON keys. FileInfoString is
     * read from FileInfo and itself holds a JSON string; deserialize then fills FileInfoModel from
     * that string.
     */
    private class MessageContentInfo{
        private int Version;
        private String MineType;
        private String LogType;
        @SerializedName(value = "FileInfo")
        private String FileInfoString;
        private MessageFileInfo FileInfoModel;
        private String EventLog;
        private String FileName;
        private String FilePath;
        private String EstimateNumber;
        private String Status;
        private int RefId; //Estimate Id
    }

    /**
     * Parsed form of the FileInfo string, also written by getMessageFileInfoString; fields absent
     * from the JSON stay at zero or null.
     */
    private class MessageFileInfo{
        private String type;
        private double duration;
        private float width;
        private float height;
        private String fileName;
        private long fileSize;
        private String fileMimeType;
        private String thumbUrl;
    }

    /**
     * Shared by deserialize, deserializeJsonString and getMessageFileInfoString; it carries only
     * the date adapter, not the calling Gson's adapters.
     */
    private Gson defaultGson;

    public  MessageTypeConverter(){
        defaultGson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
    }

    @Override
    public MessageEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        //deserialize basic field
        MessageEntity message = defaultGson.fromJson(json, MessageEntity.class);
        try {

            // This read goes through the context so the calling Gson's adapters apply; the target
            // type differs, so it does not recurse into this converter.
            MessageContentInfo mci = context.deserialize(json, MessageContentInfo.class);
            mci.FileInfoModel = deserializeJsonString(context, mci.FileInfoString, MessageFileInfo.class);

            // Returns null for a missing or unknown LogType, and the message is then returned with
            // null content.
            MessageContent content = createMessageContent(message, mci, context);
            message.setContent(content);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return message;
    }

    private MessageContent createMessageContent(MessageEntity message, MessageContentInfo mci, JsonDeserializationContext context){
        if (message == null || mci == null || mci.LogType == null) return null;
        //deserialize content
        MessageContent messageContent = null;
        // Falls back to an empty info so the media cases read zeros and nulls instead of failing
        // on a missing FileInfo.
        MessageFileInfo mfi = mci.FileInfoModel != null ? mci.FileInfoModel : new MessageFileInfo();
        switch (mci.LogType){
            case "text":
                messageContent = new TextMessageContent(mci.EventLog);
                break;

            case "at":
                messageContent = deserializeJsonString(context,mci.EventLog,AtMessageContent.class);
                break;

            case "audio":
                messageContent = new AudioMessageContent(null,mci.FilePath,mfi.duration);
                break;

            case "image":
                messageContent = new ImageMessageContent(null,mci.FilePath,mfi.width,mfi.height,mfi.thumbUrl);
                break;

            case "video":
                messageContent = new VideoMessageContent(null,mci.FilePath,mfi.duration,mfi.width,mfi.height,mfi.thumbUrl);
                break;

            case "file":
                // The name inside FileInfo wins; a missing or empty one falls back to the
                // top-level FileName.
                String fileName = StringUtils.isEmpty(mfi.fileName) ? mci.FileName : mfi.fileName;
                messageContent = new FileMessageContent(null,mci.FilePath,fileName,mfi.fileSize,mfi.fileMimeType);
                break;

            case "location":
                messageContent = deserializeJsonString(context,mci.EventLog,LocationMessageContent.class);
                break;

            case "addMember":
                messageContent = deserializeJsonString(context,mci.EventLog,AddMemberMessageContent.class);
                break;

            case "deleteMember":
                // Here EventLog holds a contact, which is wrapped instead of being parsed straight
                // into the content class.
                ContactEntity deleteMember = deserializeJsonString(context,mci.EventLog,ContactEntity.class);
                messageContent = new DeleteMemberMessageContent(deleteMember);
                break;

            case "retrieved":
                messageContent = deserializeJsonString(context,mci.EventLog,RetrievedMessageContent.class);
                break;

            case "m2Project":
                messageContent = deserializeJsonString(context,mci.EventLog,M2ProjectMessageContent.class);
                break;

            case "jsonedEstimate":
                // The flag is true for jsonedEstimate and false for signEstimate, and it is passed
                // on as the estimate type.
                messageContent = createEstimateMessageContent(context,mci,true);
                break;

            case "signEstimate":
                messageContent = createEstimateMessageContent(context,mci,false);
                break;

            default:
                return null;
        }
        return messageContent;
    }

    /**
     * EventLog may hold either an EstimateMessageContent or a bare EstimateContent. A parse with
     * id 0 and no estimate number is taken as the latter, and an entity is built around it from
     * the top-level EstimateNumber, Status and RefId. Otherwise the parsed content keeps its
     * fields, but its id is replaced by RefId.
     */
    private EstimateMessageContent createEstimateMessageContent(JsonDeserializationContext context, MessageContentInfo mci, boolean isJsonEstimate){
        //try parsing EstimateMessageContent first
        EstimateMessageContent estimateMessageContent = deserializeJsonString(context, mci.EventLog, EstimateMessageContent.class);
        if (estimateMessageContent == null) return null;
        if(estimateMessageContent.getId() == 0 && estimateMessageContent.getEstimateNumber() == null){
            //this not EstimateMessageContent
            //assume it is EstimateContent then
            EstimateContent estimateContent = deserializeJsonString(context,mci.EventLog,EstimateContent.class);
            EstimateEntity entity = new EstimateEntity();
            // parseInt throws on a null or non-numeric EstimateNumber; the exception reaches
            // deserialize, which then returns null for the message.
            entity.setEstimateNumber(Integer.parseInt(mci.EstimateNumber));
            entity.setStatus(mci.Status);
            entity.setEstimateId(mci.RefId);
            entity.setOrderDetail(estimateContent);
            estimateMessageContent = new EstimateMessageContent(entity,isJsonEstimate);
        }else{
            estimateMessageContent.setId(mci.RefId);
            estimateMessageContent.setEstimateType(isJsonEstimate);
        }
        return estimateMessageContent;
    }

    /**
     * Parses the string into a tree with defaultGson, then maps it through the context so the
     * calling Gson's adapters apply to cls. Failures are printed and yield null, so callers get
     * null rather than an exception.
     */
    private <T> T deserializeJsonString(JsonDeserializationContext context,String jsonString,Class<T>cls){
        T object = null;
        try {
            object =  context.deserialize(defaultGson.fromJson(jsonString, JsonElement.class), cls);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Only the fields for the message's type are filled, and for any other type just type is set.
     * Gson omits null fields by default but writes zeros, so an image info carries duration 0. The
     * casts assume the content class matches getType().
     */
    public String getMessageFileInfoString(MessageEntity entity){
        MessageFileInfo fileInfo = new MessageFileInfo();
        fileInfo.type = entity.getTypeName();
        switch (entity.getType()){
            case MessageContent.MESSAGE_TYPE_AUDIO: { //Audio
                AudioMessageContent amc = (AudioMessageContent) entity.getContent();
                fileInfo.duration = amc.getDuration();
                break;
            }

            case MessageContent.MESSAGE_TYPE_IMAGE: { //Image
                ImageMessageContent imc = (ImageMessageContent) entity.getContent();
                fileInfo.width = imc.getImageWidth();
                fileInfo.height = imc.getImageHeight();
                break;
            }

            case MessageContent.MESSAGE_TYPE_VIDEO: { //Video
                VideoMessageContent vmc = (VideoMessageContent) entity.getContent();
                fileInfo.width = vmc.getWidth();
                fileInfo.height = vmc.getHeight();
                fileInfo.duration = vmc.getDuration();
                break;
            }

            case MessageContent.MESSAGE_TYPE_FILE: { //Other File
                FileMessageContent fmc = (FileMessageContent) entity.getContent();
                fileInfo.fileMimeType = fmc.getFileMimeType();
                fileInfo.fileName = fmc.getFileName();
                fileInfo.fileSize = fmc.getFileSize();
                break;
            }
        }
        return defaultGson.toJson(fileInfo);
    }
}
