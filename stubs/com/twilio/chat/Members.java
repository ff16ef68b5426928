// Stand-in for com.twilio.chat.Members (Twilio Programmable Chat SDK), which no registry serves:
// the members of a channel when they were read.
package com.twilio.chat;

import java.util.List;

public class Members {

    private final List<Member> members;

    Members(List<Member> members) {
        this.members = members;
    }

    public List<Member> getMembersList() {
        return members;
    }
}
