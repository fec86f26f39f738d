/*
 * Turns server answer text and saved draft JSON into typed beans, all through the static
 * JsonParser. Most methods go through read, which turns blank text, or text that parses to null,
 * into DataParserException. The draft list, string set and image list methods call
 * JsonParser.parseList directly and skip that check. Several methods are plain aliases of one
 * another.
 */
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

    /**
     * The return type is inferred at each call site, so one helper serves every bean class.
     */
    private <T> T read(String text, Type type) throws DataParserException {
        if (text == null || text.trim().isEmpty()) {
            // Null, empty and whitespace-only text all throw the same way, before the parser sees
            // them.
            throw new DataParserException("nothing to read for " + type);
        }
        T value = JsonParser.parse(text, type);
        // Text that parses to nothing, such as the literal null, is treated like empty input.
        if (value == null) {
            throw new DataParserException("nothing to read for " + type);
        }
        return value;
    }

    /** The kept key table. */
    public Map<String, String> parseKeyTable(String keys) throws DataParserException {
        // The parsed map is copied into a TreeMap, so keys come back in sorted order; "b","a"
        // iterate as "a","b".
        return new TreeMap<String, String>(this.<Map<String, String>>read(keys, new TypeToken<Map<String, String>>() {
        }.getType()));
    }

    /** Kept drafts of one type; no text means no drafts. */
    public List<Draft> parseDrafts(String json, DraftType type) throws DataParserException {
        // Unlike read, blank input here gives an empty, modifiable list instead of throwing.
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        // DraftClassResolver picks the concrete draft class for the type, and every element is
        // read as that class.
        Class<? extends Draft> cls = DraftClassResolver.getDraftClass(type);
        // The copy widens the element type to Draft and gives the caller its own ArrayList.
        return new ArrayList<Draft>(JsonParser.parseList(json, cls));
    }

    public NormalResultCode parseNormalResultCode(String data) throws DataParserException {
        return read(data, NormalResultCode.class);
    }

    public MyTicketList parseMyTicketList(String data) throws DataParserException {
        return read(data, MyTicketList.class);
    }

    public TicketBuyResult parseTicketBuyResult(String data) throws DataParserException {
        return read(data, TicketBuyResult.class);
    }

    public ClerkResult parseClerkResult(String data) throws DataParserException {
        return read(data, ClerkResult.class);
    }

    /**
     * The type passed on is CommonResponseWrapper parameterized with the given class, so the
     * wrapper's generic content is described as that class rather than left raw.
     */
    public <T> CommonResponseWrapper<T> parseResponseWrapper(String data, Class<T> type) throws DataParserException {
        return read(data, TypeToken.getParameterized(CommonResponseWrapper.class, type).getType());
    }

    public TicketItemsNewBvo parseTicketItemsNew(String data) throws DataParserException {
        return read(data, TicketItemsNewBvo.class);
    }

    public TicketRecommend parseTicketRecommend(String data) throws DataParserException {
        return read(data, TicketRecommend.class);
    }

    public TicketReport parseTicketReport(String data) throws DataParserException {
        return read(data, TicketReport.class);
    }

    public ScanTicketResult parseScanTicketResult(String data) throws DataParserException {
        return read(data, ScanTicketResult.class);
    }

    public ClerkBean parseClerk(String data) throws DataParserException {
        return read(data, ClerkBean.class);
    }

    public VoTicket parseTicket(String data) throws DataParserException {
        return read(data, VoTicket.class);
    }

    public ItemTypeMetas parseItemTypeMetas(String data) throws DataParserException {
        return read(data, ItemTypeMetas.class);
    }

    /** A kept set of ids. */
    public HashSet<String> parseStringSet(String json) throws DataParserException {
        // Goes straight to parseList, so blank text is not turned into DataParserException here.
        // Duplicate ids collapse in the set.
        return new HashSet<>(JsonParser.parseList(json, String.class));
    }

    public TougaoDraft parseDraft(String json) throws DataParserException {
        return read(json, TougaoDraft.class);
    }

    public TougaoDraft parseTougaoDraft(String json) throws DataParserException {
        // Alias of parseDraft.
        return parseDraft(json);
    }

    public List<ImageDraftImpl> parseImages(String json) throws DataParserException {
        // Like parseStringSet, this skips read's blank check. The result is copied into a new
        // ArrayList.
        return new ArrayList<>(JsonParser.parseList(json, ImageDraftImpl.class));
    }

    public List<ImageDraftImpl> parseImageList(String json) throws DataParserException {
        // Alias of parseImages.
        return parseImages(json);
    }
}
