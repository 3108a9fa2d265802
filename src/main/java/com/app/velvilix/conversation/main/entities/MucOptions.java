package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent;
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager;
import com.app.velvilix.conversation.main.xmpp.Jid;
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The state of a group or channel conversation: its subject, its members and the own member.
 */
public class MucOptions {

    public enum Affiliation {
        OWNER, ADMIN, MEMBER, OUTCAST, NONE;

        /** Whether this affiliation is at least [other] (the order above, owner first). */
        public boolean ranks(Affiliation other) {
            return ordinal() <= other.ordinal();
        }

        public static Affiliation of(String value) {
            for (Affiliation a : values()) {
                if (a.name().equalsIgnoreCase(value)) {
                    return a;
                }
            }
            return NONE;
        }
    }

    public enum Role {
        MODERATOR, PARTICIPANT, VISITOR, NONE;

        public static Role of(String value) {
            for (Role r : values()) {
                if (r.name().equalsIgnoreCase(value)) {
                    return r;
                }
            }
            return NONE;
        }
    }

    private final Conversation conversation;
    private final List<User> users = new ArrayList<>();
    private final User self;
    private String password;
    private boolean online = false;
    private boolean usersLoadedAtleastOnce = false;

    public MucOptions(Conversation conversation) {
        this.conversation = conversation;
        this.self = new User(this, null);
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** The room's name, kept as the conversation's "subject" attribute (which its name and the room's info read). */
    public String getSubject() {
        return conversation.getAttribute("subject");
    }

    /** True when the subject changed. */
    public boolean setSubject(String subject) {
        return conversation.setAttribute("subject", subject);
    }

    /**
     * Whether the own member may change the subject: any member still in the room (the server
     * applies the group's edit-info permission).
     */
    public boolean canChangeSubject() {
        return self.getAffiliation().ranks(Affiliation.MEMBER);
    }

    public String getPassword() {
        return password;
    }

    public User getSelf() {
        return self;
    }

    public boolean online() {
        return online;
    }

    /** True when direct push is enabled for this room (the conversation's "push" attribute). */
    public boolean push() {
        return "true".equals(conversation.getAttribute("push"));
    }

    public void setOnline() {
        this.online = true;
    }

    public void setOffline() {
        synchronized (users) {
            users.clear();
        }
        this.online = false;
    }

    public boolean getAreUsersLoadedAtleastOnce() {
        return usersLoadedAtleastOnce;
    }

    public void setAreUsersLoadedAtleastOnce(boolean usersLoadedAtleastOnce) {
        this.usersLoadedAtleastOnce = usersLoadedAtleastOnce;
    }

    public ArrayList<User> getUsers() {
        synchronized (users) {
            return new ArrayList<>(users);
        }
    }

    public int getUserCount() {
        synchronized (users) {
            return users.size();
        }
    }

    public List<Jid> getMembers() {
        List<Jid> members = new ArrayList<>();
        for (User user : getUsers()) {
            if (user.realJid != null && user.affiliation != Affiliation.OUTCAST) {
                members.add(user.realJid.asBareJid());
            }
        }
        return members;
    }

    /**
     * Brings the group's rows in the member table in line with the room's members [jids] (the
     * occupants the server reported): a member not stored yet gets a row with its affiliation in
     * this room, a stored member no longer in the room loses its row. When the stored members
     * changed, a GroupMemberUpdateEvent for the room is posted, unless the caller has posted one
     * already. Returns the room's members (getMembers()).
     */
    public List<Jid> getAndUpdateGroupMembersInDb(List<Jid> jids, boolean isUpdateGroupEventAlreadySent) {
        String groupJid = ConversationJidUtils.jidString(conversation);
        List<String> stored = GroupMembersDataBaseManager.INSTANCE.getMemberJidListForGroup(groupJid);
        List<String> current = new ArrayList<>();
        boolean changed = false;
        for (Jid jid : jids) {
            String memberJid = jid.asBareJid().toString();
            current.add(memberJid);
            if (!stored.contains(memberJid)) {
                String affiliation = Affiliation.MEMBER.name().toLowerCase(Locale.ROOT);
                for (User user : getUsers()) {
                    if (user.realJid != null && jid.asBareJid().equals(user.realJid.asBareJid())) {
                        affiliation = user.affiliation.name().toLowerCase(Locale.ROOT);
                        break;
                    }
                }
                GroupMembersDataBaseManager.INSTANCE.addGroupMemberDetails(
                        new GroupMembers(conversation.getUuid(), groupJid, memberJid, null, affiliation, null));
                changed = true;
            }
        }
        for (String memberJid : stored) {
            if (memberJid != null && !current.contains(memberJid)) {
                GroupMembersDataBaseManager.INSTANCE.deleteMemberByJId(groupJid, memberJid);
                changed = true;
            }
        }
        if (changed && !isUpdateGroupEventAlreadySent) {
            EventBus.getDefault().post(new GroupMemberUpdateEvent(conversation.getJid(), false));
        }
        return getMembers();
    }

    /**
     * The members that are typing or recording right now.
     */
    public ArrayList<User> getUsersWithChatState() {
        ArrayList<User> result = new ArrayList<>();
        for (User user : getUsers()) {
            if (user.chatState == ChatState.COMPOSING || user.chatState == ChatState.RECORDING) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Adds the user, replacing one with the same real address (or, without one, the same full
     * address). Returns true when the user is new in the room.
     */
    public boolean updateUser(User user) {
        synchronized (users) {
            for (int i = 0; i < users.size(); i++) {
                User u = users.get(i);
                if (u.sameAs(user)) {
                    users.set(i, user);
                    return false;
                }
            }
            users.add(user);
            return true;
        }
    }

    public void addUser(User user) {
        updateUser(user);
    }

    public void addUsers(List<User> list) {
        for (User user : list) {
            updateUser(user);
        }
        usersLoadedAtleastOnce = true;
    }

    public boolean deleteUser(Jid jid) {
        synchronized (users) {
            for (User u : users) {
                if (jid.equals(u.fullJid) || u.realJid != null && jid.asBareJid().equals(u.realJid.asBareJid()) || jid.getResource() != null && u.realJid != null && jid.getResource().equals(u.realJid.asBareJid().toString())) {
                    users.remove(u);
                    return true;
                }
            }
        }
        return false;
    }

    public User findUserByFullJid(Jid jid) {
        for (User user : getUsers()) {
            if (jid != null && jid.equals(user.fullJid)) {
                return user;
            }
        }
        return null;
    }

    public boolean isUserInRoom(Jid jid) {
        if (jid == null) {
            return false;
        }
        for (User user : getUsers()) {
            if (jid.equals(user.fullJid) || user.realJid != null && jid.asBareJid().equals(user.realJid.asBareJid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The real address behind a member's room address, when the room tells it.
     */
    public Jid getTrueCounterpart(Jid jid) {
        User user = findUserByFullJid(jid);
        return user == null ? null : user.realJid;
    }

    /**
     * Groups here are member-only rooms where every member's real address is known.
     */
    public boolean isPrivateAndNonAnonymous() {
        return conversation.getMode() == Conversation.MODE_MULTI;
    }

    /**
     * A member of the room.
     */
    public static class User implements Comparable<User>, Cloneable {
        private final MucOptions options;
        private Jid fullJid;
        private Jid realJid;
        private Affiliation affiliation = Affiliation.NONE;
        private Role role = Role.NONE;
        private ChatState chatState = ChatState.ACTIVE;
        /** When the chat state was last set (the typing indicator shows the latest). */
        private long chatStateUpdateTime;
        private String phoneNumber;

        public User(MucOptions options, Jid fullJid) {
            this.options = options;
            this.fullJid = fullJid;
        }

        public User(MucOptions options, Jid fullJid, ChatState chatState) {
            this(options, fullJid);
            setChatState(chatState);
        }

        boolean sameAs(User other) {
            if (realJid != null && other.realJid != null) {
                return realJid.asBareJid().equals(other.realJid.asBareJid());
            }
            return fullJid != null && fullJid.equals(other.fullJid);
        }

        public Jid getFullJid() {
            return fullJid;
        }

        public Jid getRealJid() {
            return realJid;
        }

        public void setRealJid(Jid realJid) {
            this.realJid = realJid == null ? null : realJid.asBareJid();
        }

        public String getName() {
            return fullJid == null ? null : fullJid.getResource();
        }

        public Affiliation getAffiliation() {
            return affiliation;
        }

        public void setAffiliation(String affiliation) {
            this.affiliation = Affiliation.of(affiliation);
        }

        public Role getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = Role.of(role);
        }

        public ChatState getChatState() {
            return chatState;
        }

        public void setChatState(ChatState chatState) {
            this.chatState = chatState;
            this.chatStateUpdateTime = System.currentTimeMillis();
        }

        public long getChatStateUpdateTime() {
            return chatStateUpdateTime;
        }

        public String getPhoneNumber() {
            return phoneNumber != null ? phoneNumber : realJid == null ? null : realJid.getLocal();
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Conversation getConversation() {
            return options.conversation;
        }

        public Account getAccount() {
            return options.conversation.getAccount();
        }

        /** A contact a screen set on its copy of the member (e.g. with a new photo); else the roster's. */
        private Contact contact;

        public Contact getContact() {
            if (contact != null) {
                return contact;
            }
            Account account = getAccount();
            if (realJid == null || account == null) {
                return null;
            }
            return account.getRoster().getContact(realJid);
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        public boolean realJidMatchesAccount() {
            Account account = getAccount();
            return realJid != null && account != null && realJid.asBareJid().equals(account.getJid().asBareJid());
        }

        /**
         * The name members are sorted by: the contact's name, else the address.
         */
        public String getComparableName() {
            Contact contact = getContact();
            String name = contact != null ? contact.getDisplayName() : getName();
            return (name == null ? String.valueOf(realJid) : name).toLowerCase(Locale.ROOT);
        }

        @Override
        public int compareTo(User other) {
            return getComparableName().compareTo(other.getComparableName());
        }

        /**
         * A shallow copy: the copy shares the room and the JIDs, so only its own fields, like the
         * affiliation, can be changed apart from the original.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
