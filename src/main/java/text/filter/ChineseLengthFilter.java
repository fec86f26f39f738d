/*
 * Input filter that limits text by weighted length: each character in the range U+4E00 to U+9FA5
 * counts as 2, and any other as 1. When an edit would exceed the limit, it keeps only a prefix of
 * the inserted text that fits the remaining budget.
 */
package text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter {
    public String chineseRegex = "[\\u4e00-\\u9fa5]";
    public int maxLength;
    public ChineseLengthFilter(int maxLength){
        this.maxLength = maxLength;
    }
    public final int countChineseLength(String source){
        int length = 0;
        Pattern pattern = Pattern.compile(chineseRegex);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly 1.
            for (int i = 0; i <= matcher.groupCount(); i++) {
                length++;
            }
        }
        return length;
    }
    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned dest, int i2, int i3) {
        //计算已有内容的字数
        String keptDest = dest.subSequence(0, i2).toString() + dest.subSequence(i3, dest.length()).toString();
        int newLength = keptDest.length() + countChineseLength(keptDest);
        //计算输入内容的字数
        int sourceNewLength = source.toString().length() + countChineseLength(source.toString());
        if(newLength+sourceNewLength > maxLength){
            String newText = "";
            int length = maxLength - newLength;
            // Stops once the budget reaches 0 or less. With budget 1 and source "你", the character
            // needs 2, so it is skipped and the result is empty. With budget 3 and "a你b", the
            // result is "a你".
            for (int j = 0; length > 0; j++) {
                char sourceText = source.charAt(j);
                if(isChinese(""+sourceText)){
                    //如果是中文判断输入中文长度是否不小于2，是的话说明是粘贴进来的，否则就是手动输入的一个字符。
                    if(sourceNewLength>=2 && length>=2){
                        newText = newText + sourceText;
                    }
                    length -= 2;
                }else {
                    newText = newText + sourceText;
                    length--;
                }
            }
            return newText;
        }else {
            return source;
        }
    }

    /**
     * 判断是否是中文
     * @param str 目标字符串
     * @return 结果
     */
    public final boolean isChinese(String str) {
        return Pattern.matches(chineseRegex, str);
    }
}
