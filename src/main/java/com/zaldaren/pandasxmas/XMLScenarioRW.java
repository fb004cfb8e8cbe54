/*
 * Loads and saves scenario progress as XML. scenarios.xml lists each scenario's name and open
 * flag. A file named from the scenario's name holds its levels' progress. Reads take the saved
 * copy in private storage when it exists, else the packaged asset. Writes always go to private
 * storage, so after the first save the saved copy is the one read. deleteFiles drops every saved
 * copy so the assets are read again.
 */
package com.zaldaren.pandasxmas;

import android.content.Context;
import android.util.Xml;

import com.zaldaren.pandasxmas.activities.SelectScenarios;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the scenarios and their levels as XML. A saved file in the app's private
 * storage wins; without one the copy packaged in the assets (the reserve) is read.
 */
public class XMLScenarioRW {
	public static final String SCENARIOS_FILE = "scenarios.xml";

	private static InputStream open(Context ctx, String file) throws IOException {
		// Whenever the saved copy exists it is read; the asset is the fallback.
		if (new File(ctx.getFilesDir(), file).exists()) return ctx.openFileInput(file);
		return ctx.getAssets().open(file);
	}

	private static String scenarioFile(Scenario sc) {
		return "scenario_" + sc.name + ".xml";
	}

	/** Fills SelectScenarios.scenarios, one entry for each scenario of the file. */
	public static void readScenariosReserved(Context ctx) {
		// try-with-resources closes the stream even when parsing fails.
		try (InputStream in = open(ctx, SCENARIOS_FILE)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && parser.getName().equals("scenario")) {
					Scenario sc = new Scenario();
					sc.name = parser.getAttributeValue(null, "name");
					// parseBoolean gives false for a missing attribute, so a scenario without open
					// starts closed.
					sc.isOpen = Boolean.parseBoolean(parser.getAttributeValue(null, "open"));
					SelectScenarios.scenarios.add(sc);
				}
			}
		} catch (Exception e) {
			// A failed read is only logged; scenarios added before the failure stay in the list.
			e.printStackTrace();
		}
	}

	/** Fills sc.level in level order; each level's lantern is the view lanternN of levels.xml. */
	public static void readScenarioReserved(Context ctx, Scenario sc) {
		try (InputStream in = open(ctx, scenarioFile(sc))) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			sc.levelsComplete = 0;
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && parser.getName().equals("level")) {
					LevelCompleteStat l = new LevelCompleteStat();
					l.isOpen = Boolean.parseBoolean(parser.getAttributeValue(null, "open"));
					l.isComplete = Boolean.parseBoolean(parser.getAttributeValue(null, "complete"));
					l.medal = parser.getAttributeValue(null, "medal");
					// Integer.parseInt throws on a missing or non-numeric attribute; the catch
					// then ends the read with the levels read so far kept and countLevels not
					// updated.
					l.pandaUsed = Integer.parseInt(parser.getAttributeValue(null, "pandaUsed"));
					l.obstacles = Integer.parseInt(parser.getAttributeValue(null, "obstacles"));
					l.ninjas = Integer.parseInt(parser.getAttributeValue(null, "ninjas"));
					l.score = Integer.parseInt(parser.getAttributeValue(null, "score"));
					// sc.level.size() + 1 is this level's 1-based number, so the third level gets
					// lantern3; getIdentifier gives 0 when there is no such id.
					l.idButton = ctx.getResources().getIdentifier("lantern" + (sc.level.size() + 1), "id", ctx.getPackageName());
					if (l.isComplete) sc.levelsComplete++;
					sc.level.add(l);
				}
			}
			// Set only after the whole file is read.
			sc.countLevels = sc.level.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeScenariosFile(Context ctx) {
		// MODE_PRIVATE replaces any earlier file of that name.
		try (OutputStream out = ctx.openFileOutput(SCENARIOS_FILE, Context.MODE_PRIVATE)) {
			XmlSerializer s = Xml.newSerializer();
			s.setOutput(out, "UTF-8");
			// The true argument writes the declaration as standalone.
			s.startDocument("UTF-8", true);
			s.startTag(null, "scenarios");
			for (Scenario sc : SelectScenarios.scenarios) {
				s.startTag(null, "scenario");
				s.attribute(null, "name", sc.name);
				s.attribute(null, "open", String.valueOf(sc.isOpen));
				s.endTag(null, "scenario");
			}
			s.endTag(null, "scenarios");
			s.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeScenarioFile(Context ctx, Scenario sc) {
		// The file name comes from the scenario's name, the same name the read uses.
		try (OutputStream out = ctx.openFileOutput(scenarioFile(sc), Context.MODE_PRIVATE)) {
			XmlSerializer s = Xml.newSerializer();
			s.setOutput(out, "UTF-8");
			s.startDocument("UTF-8", true);
			s.startTag(null, "scenario");
			for (LevelCompleteStat l : sc.level) {
				s.startTag(null, "level");
				s.attribute(null, "open", String.valueOf(l.isOpen));
				s.attribute(null, "complete", String.valueOf(l.isComplete));
				s.attribute(null, "medal", l.medal);
				s.attribute(null, "pandaUsed", String.valueOf(l.pandaUsed));
				s.attribute(null, "obstacles", String.valueOf(l.obstacles));
				s.attribute(null, "ninjas", String.valueOf(l.ninjas));
				s.attribute(null, "score", String.valueOf(l.score));
				s.endTag(null, "level");
			}
			s.endTag(null, "scenario");
			s.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Removes the saved files, so the packaged copies are read again. */
	public static void deleteFiles(Context ctx) {
		for (String file : ctx.fileList()) {
			// Matches scenarios.xml and every scenario file alike.
			if (file.endsWith(".xml")) ctx.deleteFile(file);
		}
	}
}
