/*
 * Messages: personal threads between two users (type 2) and the operator's notices to one user
 * (type 3). A thread lists in both users' thread lists; a message is unread for its receiver
 * until they open the thread; deleting hides the thread for the deleting user only, until a new
 * message comes.
 */
package backend;

import backend.Backend.Request;
import backend.Backend.Upload;
import backend.Backend.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Messages {

    /** One message of a thread. */
    public static final class Message {
        public final int id;
        public final int sender;
        public final String text;
        public final String imageUrl;
        public final String videoUrl;
        public final long time;

        Message(int id, int sender, String text, String imageUrl, String videoUrl, long time) {
            this.id = id;
            this.sender = sender;
            this.text = text;
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
            this.time = time;
        }
    }

    /** The thread of two users. */
    public static final class Thread {
        public final int id;
        public final int userA;
        public final int userB;
        public final List<Message> messages = new ArrayList<>();
        /** uid -> the last message id they have read. */
        public final Map<Integer, Integer> readUpTo = new HashMap<>();
        /** uid -> the last message id when they deleted the thread (older ones stay hidden for them). */
        public final Map<Integer, Integer> deletedUpTo = new HashMap<>();

        Thread(int id, int userA, int userB) {
            this.id = id;
            this.userA = userA;
            this.userB = userB;
        }

        int partnerOf(int uid) {
            return uid == userA ? userB : userA;
        }

        boolean has(int uid) {
            return uid == userA || uid == userB;
        }

        /** The messages this user still sees, oldest first. */
        List<Message> visibleTo(int uid) {
            int deleted = deletedUpTo.getOrDefault(uid, 0);
            List<Message> visible = new ArrayList<>();
            for (Message message : messages) {
                if (message.id > deleted) {
                    visible.add(message);
                }
            }
            return visible;
        }

        int unreadFor(int uid) {
            int read = Math.max(readUpTo.getOrDefault(uid, 0), deletedUpTo.getOrDefault(uid, 0));
            int unread = 0;
            for (Message message : messages) {
                if (message.sender != uid && message.id > read) {
                    unread++;
                }
            }
            return unread;
        }
    }

    /** A notice from the operator to one user. */
    public static final class Information {
        public final int id;
        public final int uid;
        public final String title;
        public final String body;
        public final long time;
        public boolean read;
        public boolean deleted;

        Information(int id, int uid, String title, String body, long time) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.body = body;
            this.time = time;
        }
    }

    private final Backend backend;
    public final Map<Integer, Thread> threads = new LinkedHashMap<>();
    public final Map<Integer, Information> informations = new LinkedHashMap<>();
    private int nextThread = 1;
    private int nextMessage = 1;
    private int nextInformation = 1;
    /** Messages on one page of a chat. */
    public int pageSize = 20;

    Messages(Backend backend) {
        this.backend = backend;
        backend.endpoints.put("messages/getAllMessages", this::getAllMessages);
        backend.endpoints.put("messages/getMessage", this::getMessage);
        backend.endpoints.put("messages/getMessageId", this::getMessageId);
        backend.endpoints.put("messages/getMessageUserId", this::getMessageUserId);
        backend.endpoints.put("messages/sendMessage", this::sendMessage);
        backend.endpoints.put("messages/deleteMessages", this::deleteMessages);
        backend.endpoints.put("messages/getUnreadCount", this::getUnreadCount);
    }

    /** Sends a notice to a user (type 3 in their thread list), as the operator does. */
    public Information addInformation(int uid, String title, String body) {
        Information information = new Information(nextInformation++, uid, title, body, Backend.now());
        informations.put(information.id, information);
        return information;
    }

    /** The thread of two users, made when there is none yet. */
    Thread threadOf(int uidA, int uidB) {
        for (Thread thread : threads.values()) {
            if (thread.has(uidA) && thread.has(uidB)) {
                return thread;
            }
        }
        Thread thread = new Thread(nextThread++, uidA, uidB);
        threads.put(thread.id, thread);
        return thread;
    }

    /** A seceded user's threads and notices go away. */
    void forget(int uid) {
        threads.values().removeIf(thread -> thread.has(uid));
        informations.values().removeIf(information -> information.uid == uid);
    }

    /** The thread with this id for a participant whose partner they may still see, or null. */
    private Thread threadFor(User me, Request request) {
        Thread thread = threads.get(request.getInt("message_id", -1));
        if (thread == null || !thread.has(me.uid) || !backend.visibleTo(me, backend.users.get(thread.partnerOf(me.uid)))) {
            return null;
        }
        return thread;
    }

    private static String distanceText(User me, User partner) {
        if (!Backend.located(me) || !Backend.located(partner) || !partner.openLocation) {
            return "";
        }
        double km = Backend.distanceKm(Backend.toDouble(me.latitude), Backend.toDouble(me.longitude),
                Backend.toDouble(partner.latitude), Backend.toDouble(partner.longitude));
        return String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** A message's text for the thread list: the text, else what it carries. */
    private static String summary(Message message) {
        if (!message.text.isBlank()) {
            return message.text;
        }
        return message.videoUrl.isEmpty() ? "画像が送信されました" : "動画が送信されました";
    }

    /**
     * My thread list, newest first, 13 cells a row: id, type, partner, nickname, distance,
     * address, time, last text, thumbnail, favorite, read ("0" unread), received, partner's sex.
     */
    private String getAllMessages(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        List<Object[]> entries = new ArrayList<>();
        for (Thread thread : threads.values()) {
            User partner = backend.users.get(thread.partnerOf(me.uid));
            List<Message> visible = thread.has(me.uid) ? thread.visibleTo(me.uid) : List.of();
            if (visible.isEmpty() || !backend.visibleTo(me, partner)) {
                continue;
            }
            Message last = visible.get(visible.size() - 1);
            boolean received = last.sender != me.uid;
            entries.add(new Object[]{last.time, Backend.row(thread.id, 2, partner.uid, People.nickname(partner), distanceText(me, partner),
                    People.address(partner), Backend.datetime(last.time), summary(last), People.thumbnailUrl(partner),
                    me.favorites.containsKey(partner.uid) ? 1 : 0, thread.unreadFor(me.uid) > 0 ? 0 : 1, received ? 1 : 0, partner.sexCd)});
        }
        for (Information information : informations.values()) {
            if (information.uid == me.uid && !information.deleted) {
                entries.add(new Object[]{information.time, Backend.row(information.id, 3, 0, "", "", "", Backend.datetime(information.time),
                        information.title, "", 0, information.read ? 1 : 0, 1, 0)});
            }
        }
        entries.sort(Comparator.comparingLong(entry -> -(Long) entry[0]));
        List<String> rows = new ArrayList<>();
        for (Object[] entry : entries) {
            rows.add((String) entry[1]);
        }
        return Backend.table(rows);
    }

    /**
     * Type 2: a page of a chat, newest first (id, sender, received, text, time, image, video,
     * (unused), point error "0"); opening it marks the partner's messages read. Type 3: one
     * notice as SUCCESS, id, title, body, time; opening it marks it read.
     */
    private String getMessage(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        if (request.getInt("type", 2) == 3) {
            Information information = informations.get(request.getInt("message_id", -1));
            if (information == null || information.uid != me.uid || information.deleted) {
                return Backend.failed("お知らせが見つかりません");
            }
            information.read = true;
            return Backend.row("SUCCESS", information.id, information.title, information.body, Backend.datetime(information.time));
        }
        Thread thread = threadFor(me, request);
        if (thread == null) {
            return Backend.failed("メッセージが見つかりません");
        }
        List<Message> visible = thread.visibleTo(me.uid);
        if (!thread.messages.isEmpty()) {
            thread.readUpTo.put(me.uid, thread.messages.get(thread.messages.size() - 1).id);
        }
        int from = Math.max(0, request.getInt("offset", 0)) * pageSize;
        List<String> rows = new ArrayList<>();
        for (int i = visible.size() - 1 - from; i >= 0 && rows.size() < pageSize; i--) {
            Message message = visible.get(i);
            rows.add(Backend.row(message.id, message.sender, message.sender != me.uid ? 1 : 0, message.text,
                    Backend.datetime(message.time), message.imageUrl, message.videoUrl, "", 0));
        }
        return Backend.table(rows);
    }

    /** The thread id of me and a user, made on demand so a chat can open before its first message. */
    private String getMessageId(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        User partner = backend.userParam(request, "user_id");
        if (!backend.visibleTo(me, partner)) {
            return Backend.failed("このユーザーとはメッセージできません");
        }
        return Backend.row("SUCCESS", threadOf(me.uid, partner.uid).id);
    }

    private String getMessageUserId(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        Thread thread = threadFor(me, request);
        return thread == null ? Backend.failed("メッセージが見つかりません") : Backend.row("SUCCESS", thread.partnerOf(me.uid));
    }

    /**
     * Sends a message (multipart: user_id, gold, message, optional picture or movie file), charged
     * with the type-9 cost unless I bought message-unlimited for the partner. gold is the cost the
     * app loaded (getActionPoint, type 9); a send offering less than the cost is refused.
     */
    private String sendMessage(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        if (!me.registered()) {
            return Backend.failed("プロフィールを登録してください");
        }
        User partner = backend.userParam(request, "user_id");
        if (!backend.visibleTo(me, partner)) {
            return Backend.failed("このユーザーにはメッセージを送れません");
        }
        String text = request.get("message").trim();
        Upload picture = request.files.get("picture");
        Upload movie = request.files.get("movie");
        if (picture != null && picture.data.length == 0) {
            picture = null;
        }
        if (movie != null && movie.data.length == 0) {
            movie = null;
        }
        if (text.isEmpty() && picture == null && movie == null) {
            return Backend.failed("メッセージを入力してください");
        }
        int cost = backend.people.costFor(me, 9, partner);
        if (request.getInt("gold", 0) < cost) {
            return Backend.failed("メッセージのポイント数が違います");
        }
        if (!Backend.charge(me, cost)) {
            return Backend.pointError();
        }
        String imageUrl = picture == null ? "" : backend.storeMedia(Backend.typeOf(picture, "image/jpeg"), picture.data);
        String videoUrl = movie == null ? "" : backend.storeMedia(Backend.typeOf(movie, "video/mp4"), movie.data);
        Thread thread = threadOf(me.uid, partner.uid);
        Message message = new Message(nextMessage++, me.uid, text, imageUrl, videoUrl, Backend.now());
        thread.messages.add(message);
        thread.readUpTo.put(me.uid, message.id);
        return "SUCCESS";
    }

    /** Hides a thread (type 2) or notice (type 3) for me only. */
    private String deleteMessages(Request request) {
        User me = backend.sessionUser(request);
        if (me == null) {
            return Backend.NO_SESSION;
        }
        if (request.getInt("type", 2) == 3) {
            Information information = informations.get(request.getInt("message_id", -1));
            if (information == null || information.uid != me.uid) {
                return Backend.failed("お知らせが見つかりません");
            }
            information.deleted = true;
            return "SUCCESS";
        }
        Thread thread = threads.get(request.getInt("message_id", -1));
        if (thread == null || !thread.has(me.uid)) {
            return Backend.failed("メッセージが見つかりません");
        }
        if (!thread.messages.isEmpty()) {
            thread.deletedUpTo.put(me.uid, thread.messages.get(thread.messages.size() - 1).id);
        }
        return "SUCCESS";
    }

    /** Unread messages received in my threads plus unread notices. */
    public int unreadCount(User me) {
        int unread = 0;
        for (Thread thread : threads.values()) {
            if (thread.has(me.uid) && backend.visibleTo(me, backend.users.get(thread.partnerOf(me.uid)))) {
                unread += thread.unreadFor(me.uid);
            }
        }
        for (Information information : informations.values()) {
            if (information.uid == me.uid && !information.read && !information.deleted) {
                unread++;
            }
        }
        return unread;
    }

    private String getUnreadCount(Request request) {
        User me = backend.sessionUser(request);
        return me == null ? Backend.NO_SESSION : Backend.row("SUCCESS", unreadCount(me));
    }
}
