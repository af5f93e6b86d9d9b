/*
 * Turns the IRCUT and MOVE settings objects into small XML documents whose root elements are
 * IrCutFillter and Motion. Each method fills a fixed text template with String.format. Because the
 * template fixes the element order, the field values only supply the text inside each element.
 */
package com.velleno.hiai.utils.device;

import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.MOVE;

public class IrcutUtils {
    public static String getIrcutXML(IRCUT ircut) {
        // Each %n$ specifier picks the nth argument of the format call below, so the argument list
        // must stay in the same order as these numbers. A %d slot needs an integral value, or
        // String.format throws IllegalFormatConversionException. The %b slot prints false for null
        // and true for any other non-Boolean value.
        String modifyInfo = "<IrCutFillter Version=\"1.0\">\n" +
                "<Mode>%1$s</Mode>\n" +
                "<DayStartTime>%2$s</DayStartTime>\n" +
                "<DayEndTime>%3$s</DayEndTime>\n" +
                "<Sensitivity>%4$d</Sensitivity>\n" +
                "<SwitchTime>%5$d</SwitchTime>\n" +
                "<IrCutReverse>%6$s</IrCutReverse>\n" +
                "<ColorLastTime>%7$d</ColorLastTime>\n" +
                "<EnableLight>%8$b</EnableLight>\n" +
                "<ImageMode>%9$s</ImageMode>\n" +
                "<VariableInfraredThreshold>%10$d</VariableInfraredThreshold>\n" +
                "<VariableWhiteThreshold>%11$d</VariableWhiteThreshold>\n" +
                "<ColorWorkmode>%12$s</ColorWorkmode>\n" +
                "<CustomStartTime>%13$s</CustomStartTime>\n" +
                "<CustomStopTime>%14$s</CustomStopTime>\n" +
                "<VarInfraredWorkMode>%15$s</VarInfraredWorkMode>\n" +
                "<VarInfraredBrightness>%16$d</VarInfraredBrightness>\n" +
                "<VarWhiteControlMode>%17$s</VarWhiteControlMode>\n" +
                "<VarWhiteBrightness>%18$d</VarWhiteBrightness>\n" +
                "<VarWhiteWorkMode>%19$s</VarWhiteWorkMode>\n" +
                "<VarWhiteLightOnThreshold>%20$d</VarWhiteLightOnThreshold>\n" +
                "<VarWhiteLightOffThreshold>%21$d</VarWhiteLightOffThreshold>\n" +
                "<VarWhiteModeStartTime>%22$s</VarWhiteModeStartTime>\n" +
                "<VarWhiteModeStopTime>%23$s</VarWhiteModeStopTime>\n" +
                "<NormalWhiteLightOnLimit>%24$s</NormalWhiteLightOnLimit>\n" +
                "<NormalWhiteLightOffLimit>%25$s</NormalWhiteLightOffLimit>\n" +
                "<ColorNightThreshold>%26$s</ColorNightThreshold>\n" +
                "<IntelligentThreshold>%27$s</IntelligentThreshold>\n" +
                "</IrCutFillter>";

        // A null field is written as the text null in %s and %d slots instead of throwing. A null
        // ircut throws NullPointerException when the first field is read.
        modifyInfo = String.format(
                modifyInfo,
                ircut.Mode,
                ircut.DayStartTime,
                ircut.DayEndTime,
                ircut.Sensitivity,
                ircut.SwitchTime,
                ircut.IrCutReverse,
                ircut.ColorLastTime,
                ircut.EnableLight,
                ircut.ImageMode,
                ircut.VariableInfraredThreshold,
                ircut.VariableWhiteThreshold,
                ircut.ColorWorkmode,
                ircut.CustomStartTime,
                ircut.CustomStopTime,
                ircut.VarInfraredWorkMode,
                ircut.VarInfraredBrightness,
                ircut.VarWhiteControlMode,
                ircut.VarWhiteBrightness,
                ircut.VarWhiteWorkMode,
                ircut.VarWhiteLightOnThreshold,
                ircut.VarWhiteLightOffThreshold,
                ircut.VarWhiteModeStartTime,
                ircut.VarWhiteModeStopTime,
                ircut.NormalWhiteLightOnLimit,
                ircut.NormalWhiteLightOffLimit,
                ircut.ColorNightThreshold,
                ircut.IntelligentThreshold
        );

        return modifyInfo;
    }

    public static String getMoveXML(MOVE move) {
        String modifyInfo = "<Motion Version=\"1.0\">\n" +
                "<Enable>%1$s</Enable>\n" +
                "<Senstive>%2$s</Senstive>\n" +
                "</Motion>";
        // Both slots are %s, so any field type works and its string form is written, for example
        // enable true and senstive 3 give <Enable>true</Enable> and <Senstive>3</Senstive>.
        modifyInfo = String.format(modifyInfo,
                move.enable,
                move.senstive);

        return modifyInfo;
    }

}
