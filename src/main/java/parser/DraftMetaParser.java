package parser;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketItemsNewBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import draft.DraftClassResolver;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.google.gson.reflect.TypeToken;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the server's raw answers and the kept drafts into their beans. Empty text raises
 * DataParserException like text that isn't JSON.
 */
public class DraftMetaParser {
    public final JsonParser parser;

    public DraftMetaParser(JsonParser parser) {
        this.parser = parser;
    }

    private <T> T read(String text, Type type) throws DataParserException {
        if (text == null || text.trim().isEmpty()) {
            throw new DataParserException("nothing to read for " + type);
        }
        T value = JsonParser.parse(text, type);
        if (value == null) {
            throw new DataParserException("nothing to read for " + type);
        }
        return value;
    }

    /** The kept key table. */
    public Map<String, String> V0(String keys) throws DataParserException {
        return new TreeMap<String, String>(this.<Map<String, String>>read(keys, new TypeToken<Map<String, String>>() {
        }.getType()));
    }

    /** Kept drafts of one type; no text means no drafts. */
    public List<Draft> v0(String json, DraftType type) throws DataParserException {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        Class<? extends Draft> cls = DraftClassResolver.getDraftClass(type);
        return new ArrayList<Draft>(JsonParser.parseList(json, cls));
    }

    public NormalResultCode e1(String data) throws DataParserException {
        return read(data, NormalResultCode.class);
    }

    public MyTicketList d1(String data) throws DataParserException {
        return read(data, MyTicketList.class);
    }

    public TicketBuyResult x2(String data) throws DataParserException {
        return read(data, TicketBuyResult.class);
    }

    public ClerkResult Q(String data) throws DataParserException {
        return read(data, ClerkResult.class);
    }

    public <T> CommonResponseWrapper<T> Z(String data, Class<T> type) throws DataParserException {
        return read(data, TypeToken.getParameterized(CommonResponseWrapper.class, type).getType());
    }

    public TicketItemsNewBvo y2(String data) throws DataParserException {
        return read(data, TicketItemsNewBvo.class);
    }

    public TicketRecommend z2(String data) throws DataParserException {
        return read(data, TicketRecommend.class);
    }

    public TicketReport A2(String data) throws DataParserException {
        return read(data, TicketReport.class);
    }

    public ScanTicketResult R1(String data) throws DataParserException {
        return read(data, ScanTicketResult.class);
    }

    public ClerkBean P(String data) throws DataParserException {
        return read(data, ClerkBean.class);
    }

    public VoTicket w2(String data) throws DataParserException {
        return read(data, VoTicket.class);
    }

    public ItemTypeMetas P0(String data) throws DataParserException {
        return read(data, ItemTypeMetas.class);
    }

    /** A kept set of ids. */
    public HashSet<String> parseStringSet(String json) throws DataParserException {
        return new HashSet<>(JsonParser.parseList(json, String.class));
    }

    public TougaoDraft parseDraft(String json) throws DataParserException {
        return read(json, TougaoDraft.class);
    }

    public TougaoDraft parseTougaoDraft(String json) throws DataParserException {
        return parseDraft(json);
    }

    public List<ImageDraftImpl> parseImages(String json) throws DataParserException {
        return new ArrayList<>(JsonParser.parseList(json, ImageDraftImpl.class));
    }

    public List<ImageDraftImpl> parseImageList(String json) throws DataParserException {
        return parseImages(json);
    }
}
