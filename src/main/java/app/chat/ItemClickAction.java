/*
 * Handles a tap on one chat message by taking the first matching case. In private mode it toggles
 * the message in selectedState. Otherwise, a message with a secondary contact or a hidden
 * attachment and no upload in progress selects its channelMap entry. A message with a primary
 * contact and a non-blank fileUrl that is not uploading starts a download. Anything else becomes
 * currentChat and clears loadingState. kind 0 and every other kind follow the same chain; they
 * differ only in which ChatMessageUtils helpers toggle the selection and clear the flag.
 */
package app.chat;

import android.content.Context;

import app.download.ChannelFileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ItemClickAction implements Function0 {
   public final int kind;
   public final boolean isPrivate;
   public final ChatMessage chat;
   public final j3.y_2 channelMap;
   public final Context context;
   public final x2.c1_2 selectedState;
   public final x2.c1_2 selectedChannel;
   public final x2.c1_2 selectedName;
   public final x2.c1_2 currentChat;
   public final x2.c1_2 loadingState;

   public ItemClickAction(boolean isPrivate, ChatMessage chat, j3.y_2 channelMap, Context context, x2.c1_2 selectedState, x2.c1_2 selectedChannel, x2.c1_2 selectedName, x2.c1_2 currentChat, x2.c1_2 loadingState, int kind) {
      this.kind = kind;
      this.isPrivate = isPrivate;
      this.chat = chat;
      this.channelMap = channelMap;
      this.context = context;
      this.selectedState = selectedState;
      this.selectedChannel = selectedChannel;
      this.selectedName = selectedName;
      this.currentChat = currentChat;
      this.loadingState = loadingState;
   }

   @Override
   public final Object invoke() {
      // The order settles overlaps: a public message that passes both the channel test and the
      // download test only selects the channel, and a private message reaches neither.
      switch (this.kind) {
         case 0:
            if (this.isPrivate) {
               ChatMessageUtils.toggleSelection(this.selectedState, this.chat);
            } else if ((ChatMessageUtils.hasSecondaryContact(this.chat) || ChatMessageUtils.shouldHideAttachment(this.chat)) && !this.chat.imageUploading && !this.chat.fileUploading) {
               // chat.id is both the channelMap key and the value stored in selectedName, so the
               // two selected states refer to the same message.
               r3.c_2 channel = (r3.c_2)this.channelMap.get(this.chat.id);
               this.selectedChannel.setValue(channel);
               this.selectedName.setValue(this.chat.id);
            } else if (ChatMessageUtils.hasPrimaryContact(this.chat) && !this.chat.fileUploading && this.chat.fileUrl != null && !StringsKt.isBlank(this.chat.fileUrl)) {
               String fileUrl = this.chat.fileUrl;
               String url = fileUrl;
               if (fileUrl == null) {
                  url = "";
               }

               // fileName and fileMimeType may be null; either one is then passed to startDownload
               // as an empty string.
               fileUrl = this.chat.fileName;
               String fileName = fileUrl;
               if (fileUrl == null) {
                  fileName = "";
               }

               fileUrl = this.chat.fileMimeType;
               if (fileUrl == null) {
                  fileUrl = "";
               }

               ChannelFileUtils.startDownload(this.context, url, fileName, fileUrl);
            } else {
               this.currentChat.setValue(this.chat);
               ChatMessageUtils.setFlag(this.loadingState, false);
            }
            return Unit.INSTANCE;
         default:
            // Same chain as kind 0, except that selection uses toggleSelection2 and the flag is
            // cleared with setFlagValue.
            if (this.isPrivate) {
               ChatMessageUtils.toggleSelection2(this.selectedState, this.chat);
            } else if ((ChatMessageUtils.hasSecondaryContact(this.chat) || ChatMessageUtils.shouldHideAttachment(this.chat)) && !this.chat.imageUploading && !this.chat.fileUploading) {
               r3.c_2 channel = (r3.c_2)this.channelMap.get(this.chat.id);
               this.selectedChannel.setValue(channel);
               this.selectedName.setValue(this.chat.id);
            } else if (ChatMessageUtils.hasPrimaryContact(this.chat) && !this.chat.fileUploading && this.chat.fileUrl != null && !StringsKt.isBlank(this.chat.fileUrl)) {
               String fileUrl = this.chat.fileUrl;
               String url = fileUrl;
               if (fileUrl == null) {
                  url = "";
               }

               fileUrl = this.chat.fileName;
               String fileName = fileUrl;
               if (fileUrl == null) {
                  fileName = "";
               }

               fileUrl = this.chat.fileMimeType;
               if (fileUrl == null) {
                  fileUrl = "";
               }

               ChannelFileUtils.startDownload(this.context, url, fileName, fileUrl);
            } else {
               this.currentChat.setValue(this.chat);
               ChatMessageUtils.setFlagValue(this.loadingState, false);
            }
      }

      return Unit.INSTANCE;
   }
}
