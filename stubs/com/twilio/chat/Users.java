// Stand-in for com.twilio.chat.Users (Twilio Programmable Chat SDK), which no registry serves.
package com.twilio.chat;

public class Users {

    private final User myUser;

    Users(User myUser) {
        this.myUser = myUser;
    }

    public User getMyUser() {
        return myUser;
    }
}
