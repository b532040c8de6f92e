// Stand-in for the Rong IM kit, which cannot be had here: the chat screen of one conversation,
// named by the host activity's rong:// data (conversation/<private|group>?targetId=&title=).
// Lists the conversation's messages from MessageStore, marks them read, and sends text.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private String title;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            title = data.getQueryParameter("title");
            if ("group".equalsIgnoreCase(data.getLastPathSegment())) type = Conversation.ConversationType.GROUP;
        }
        // The screen is only a list of text lines above an input and a send button, while the
        // kit's fragment shows message bubbles and a richer input bar.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setEnabled(!TextUtils.isEmpty(targetId));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                adapter.add(line(MessageStore.send(type, targetId, text)));
                input.setText("");
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        if (targetId == null) return;
        // Messages that arrive while this screen is showing appear only after the next onResume,
        // unlike the kit, which adds them as they come in.
        for (Message m : MessageStore.getMessages(type, targetId)) adapter.add(line(m));
        MessageStore.markRead(type, targetId);
    }

    /** "我：text" for own messages, "<sender name>：text" for received ones. */
    private String line(Message m) {
        String who;
        if (m.isOutgoing()) {
            who = "我";
        } else {
            UserInfo info = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            who = info != null ? info.getName()
                    : type == Conversation.ConversationType.PRIVATE && title != null ? title : m.getSenderUserId();
        }
        return who + "：" + m.getContent();
    }
}
