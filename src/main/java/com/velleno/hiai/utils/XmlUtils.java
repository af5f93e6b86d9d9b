/*
 * Turns XML replies from devices into model objects and builds a few XML request bodies. Most
 * parse methods pass the string through HttpUtils.str2Is to a dom4j SAXReader and compare the root
 * element name ignoring case. They then walk the children and copy matching text into a freshly
 * created model, returning null, an empty list or a default object when the root does not match.
 * Each call creates its own reader, set up by newSAXReader, by turning off two external-entity
 * features, or by an entity resolver that returns empty input, so calls share no state.
 * DocumentException is caught and printed, while other exceptions raised outside a local try block
 * reach the caller.
 */
package com.velleno.hiai.utils;
import com.velleno.hiai.kotlin.manager.bean.PEOPLE_DETECT_STAY_TIME;
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT;
import com.velleno.hiai.kotlin.manager.bean.RecordScheduleV2;
import com.velleno.hiai.kotlin.manager.bean.WATCH_CARE_PRESET;
import com.velleno.hiai.model.ChannelDetailsInfo;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.model.PolygonConfig;
import com.velleno.hiai.model.VoiceLight;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.OSD;
import com.velleno.hiai.model.xmlconfig.STREAMS;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.model.xmlconfig.FTP;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import java.io.InputStream;
import java.util.HashMap;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import org.dom4j.Attribute;
import com.welteren.gcd10000.core.entity.APListVO;
import com.velleno.hiai.model.AutoMaintenance;
import com.velleno.hiai.model.xmlconfig.IPADDRESS;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.MOVE_REGIONSV2;
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE;
import com.velleno.hiai.model.xmlconfig.UPDATE_RESULT;
import com.velleno.hiai.model.xmlconfig.UPDATE_STATUS;
import android.util.Log;
import com.velleno.hiai.model.GRAPTH;
import com.velleno.hiai.model.RECORD_DAY;
import com.velleno.hiai.model.RECORD_MONTH;
import com.velleno.hiai.model.RemoteImageBean;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;
import com.velleno.hiai.model.xmlconfig.AUDIO;
import com.velleno.hiai.model.xmlconfig.CAPTURE;
import com.velleno.hiai.model.xmlconfig.DST;
import com.velleno.hiai.model.xmlconfig.P2PV2;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.TIME;
import com.velleno.hiai.model.xmlconfig.TIME_NTP;
import com.velleno.hiai.model.xmlconfig.ALARM_OUT_STATE;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.EXCEPTION;
import com.velleno.hiai.model.xmlconfig.INFO_4GCARD;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PTZADVANCE;
import com.velleno.hiai.model.xmlconfig.PTZ_ADVANCE;
import android.util.Base64;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.model.BindConfig;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.ChannalStatusInfo;
import com.velleno.hiai.model.P6SMP_SERVER_PARAM;
import com.velleno.hiai.model.obsreturn.OBS_STATUS;
import com.velleno.hiai.model.xmlconfig.CAP_NVR;
import com.velleno.hiai.model.xmlconfig.DEV_OBS_ID;
import com.velleno.hiai.model.xmlconfig.FAMILY;
import com.velleno.hiai.model.xmlconfig.MultiLineOSD;
import com.velleno.hiai.model.xmlconfig.OBS_ENABLE;
import com.velleno.hiai.model.xmlconfig.OBS_RECORD;
import com.velleno.hiai.model.xmlconfig.OSDBean;
import java.lang.reflect.Type;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so nothing is created or shared between calls and every
 * parser can be used on its own in any order.
 */
public class XmlUtils {

	/**
	 * Builds a reader with external general entities, external parameter entities and external DTD
	 * loading switched off, plus an entity resolver that answers every lookup with empty input.
	 * The parsers from parseVoiceLightState through parseSTREAMS use it; the later ones set up
	 * their readers inline.
	 */
	private static SAXReader newSAXReader() {
		SAXReader reader = new SAXReader();
		String[] disabledFeatures = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd"
		};
		// Each feature is set separately, so a parser that rejects one name with SAXException
		// still gets the remaining features and the resolver.
		for (String feature : disabledFeatures) {
			try {
				reader.setFeature(feature, false);
			} catch (SAXException e) {
				// feature not supported by the underlying parser
			}
		}
		// Under the SAX contract a null return would make the parser open the systemId itself;
		// returning an empty source instead makes every external entity or DTD reference expand to
		// nothing.
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return reader;
	}


	/**
	 * Returns null when the root is not AlarmVoiceLightState or the text cannot be read. State and
	 * RemainTime are copied verbatim, so a missing child leaves its field at the VoiceLight
	 * default and a repeated one keeps the last value.
	 */
	public static VoiceLight parseVoiceLightState(String response) {
		SAXReader saxReader = newSAXReader();
		Document document;
		VoiceLight ptzDevCap = null;
		try {
			// A DocumentException from read, for example on text that is not well-formed XML,
			// skips the rest of the method, which then returns the still-null result.
			document = saxReader.read(HttpUtils.str2Is(response));
			Element rootElement = document.getRootElement();
			if ("AlarmVoiceLightState".equalsIgnoreCase(rootElement.getName())) {
				ptzDevCap = new VoiceLight();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					// Matching ignores case, so State, state and STATE all fill the same field.
					if ("State".equalsIgnoreCase(element.getName())) {
						ptzDevCap.State = element.getText();
					}else if ("RemainTime".equalsIgnoreCase(element.getName())) {
						ptzDevCap.RemainTime = element.getText();
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return ptzDevCap;
	}
	//<?xml version="1.0" encoding="UTF-8" ?>
	//<Channel Version="1.1">
	//<Support type="bool">true</Support>
	//<IgnoreShakingHead type="bool">true</IgnoreShakingHead>
	//<PanTile>
	//<OneStep>
	//<Support type="bool">true</Support>
	//</OneStep>
	//<LeftRight>
	//<Support type="bool">true</Support>
	//</LeftRight>
	//	<UpDown>
	//<Support type="bool">true</Support>
	//	</UpDown>
	//	</PanTile>
	//	<Zoom>
	//	<Support type="bool">true</Support>
	//	</Zoom>
	//	<Focus>
	//	<Support type="bool">true</Support>
	//	</Focus>
	//	<Preset>
	//	<Support type="bool">true</Support>
	//	<APPCount type="int32">255</APPCount>
	//	</Preset>
	//	<Cruise>
	//	<Support type="bool">false</Support>
	//	</Cruise>
	//	<Guard>
	//	<Support type="bool">false</Support>
	//	</Guard>
	//	</Channel>
	//判断是否支持云台
	public static PTZDevCap parsePTZDevCap(String str) {
		// Returns null when the root is not Channel or the document cannot be read. Every
		// capability flag starts at the PTZDevCap default and can only be switched to true, so an
		// absent element, an empty one, or text such as "false" or "1" all leave it unchanged.
		// APPCount is the only numeric field.
		SAXReader saxReader = newSAXReader();
		Document document;
		PTZDevCap ptzDevCap = null;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));
			Element rootElement = document.getRootElement();
			if ("Channel".equalsIgnoreCase(rootElement.getName())) {
				ptzDevCap = new PTZDevCap();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					// The Support element directly under Channel is the overall flag, kept apart
					// from the per-feature Support elements nested below.
					if ("Support".equalsIgnoreCase(element.getName())) {
						if ("true".equalsIgnoreCase(element.getText())) {
							ptzDevCap.Support = true;
						}
					} else if ("IgnoreShakingHead".equalsIgnoreCase(element.getName())) {
						if ("true".equalsIgnoreCase(element.getText())) {
							ptzDevCap.IgnoreShakingHead = true;
						}
					}  else if ("PanTile".equalsIgnoreCase(element.getName())) {
						// PanTile groups one container per movement. Each container is read
						// through its first child only, and that child must be named Support for
						// the flag to be considered.
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("OneStep".equalsIgnoreCase(element2.getName())) {
								// next() without hasNext() means an empty OneStep throws
								// NoSuchElementException, which the DocumentException handler does
								// not catch. A first child not named Support leaves OneStep false
								// even if a Support element follows later.
								Element support = element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.OneStep = true;
									}
								}
							}
							// These are plain ifs rather than else-if; because an element has one
							// name, at most one of the three blocks runs for each child.
							if ("LeftRight".equalsIgnoreCase(element2.getName())) {
								Element support = element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.LeftRight = true;
									}
								}
							}
							if ("UpDown".equalsIgnoreCase(element2.getName())) {
								Element support = element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.UpDown = true;
									}
								}
							}
						}
					} else if ("Zoom".equalsIgnoreCase(element.getName())) {
						// element is repointed at Zoom's first child. The outer loop is driven by
						// it and not by element, so this reassignment does not change which
						// sibling is visited next. The same one-child rule as OneStep applies.
						element = element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Zoom = true;
							}
						}
					} else if ("Focus".equalsIgnoreCase(element.getName())) {
						element = element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Focus = true;
							}
						}
					} else if ("Preset".equalsIgnoreCase(element.getName())) {
						// Preset is walked in full, so Support and APPCount may come in either
						// order, and a repeated tag keeps the last value.
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("Support".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									ptzDevCap.Preset = true;
								}
							} else if ("APPCount".equalsIgnoreCase(element2.getName())) {
								// APPCount must be plain decimal text. "255" becomes 255, while
								// "", " 255" or "0xFF" throw NumberFormatException, which leaves
								// this method because only DocumentException is caught.
								ptzDevCap.APPCount = Integer.parseInt(element2.getText());
							}
						}
					} else if ("Cruise".equalsIgnoreCase(element.getName())) {
						// In the sample above Cruise carries false, so Cruise keeps its default.
						// As with Zoom, only the first child is read.
						element = element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Cruise = true;
							}
						}
					} else if ("Guard".equalsIgnoreCase(element.getName())) {
						// Guard follows the same first-child rule, and an empty Guard element
						// throws NoSuchElementException to the caller.
						element = element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Guard = true;
							}
						}
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return ptzDevCap;
	}

	//电池管理配置信息
	//POWER_MANAGEMENT
	//<?xml version="1.0" encoding="UTF-8" ?>
	//<PowerConfig version="1.1">
	//<PowerVoltage>11</PowerVoltage>
	//<PowerStatus>2</PowerStatus>
	//<AutoPowerSavingMode>1</AutoPowerSavingMode>
	//<CurrentPowerPercentage>1</CurrentPowerPercentage>
	//<SetPowerSavingPercentage>11</SetPowerSavingPercentage>
	//<IsPsmState>1</IsPsmState>
	//<LowBatteryAlarmSwitch type="boolean">true</LowBatteryAlarmSwitch>
	//<WakeUpDuration>3</WakeUpDuration>
	//<WakeUpIntervalTimeSwitch type="boolean">true</WakeUpIntervalTimeSwitch>
	//<WakeUpIntervalTime>3</WakeUpIntervalTime>
	//</PowerConfig>
	public static POWER_MANAGEMENT parsePowerManagement(String str) {
		// Returns null when the root is not PowerConfig or the text cannot be read. The object is
		// created before the children are walked, so a PowerConfig with no children still yields
		// an object with default fields.
		SAXReader saxReader = newSAXReader();
		Document document;
		POWER_MANAGEMENT power = null;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));
			Element rootElement = document.getRootElement();
			if ("PowerConfig".equalsIgnoreCase(rootElement.getName())) {
				Iterator<Element> it = rootElement.elementIterator();
				power = new POWER_MANAGEMENT();
				while (it.hasNext()) {
					Element element = it.next();
					if ("PowerVoltage".equalsIgnoreCase(element.getName())) {
						// Voltage, status, mode and the two percentages stay strings exactly as
						// sent, for example "11" and "2" in the sample; no range checks are made.
						power.PowerVoltage = element.getText();
					} else if ("PowerStatus".equalsIgnoreCase(element.getName())) {
						power.PowerStatus = element.getText();
					} else if ("AutoPowerSavingMode".equalsIgnoreCase(element.getName())) {
						power.AutoPowerSavingMode = element.getText();
					} else if ("CurrentPowerPercentage".equalsIgnoreCase(element.getName())) {
						power.CurrentPowerPercentage = element.getText();
					} else if ("SetPowerSavingPercentage".equalsIgnoreCase(element.getName())) {
						power.SetPowerSavingPercentage = element.getText();
					}
					else if ("IsPsmState".equalsIgnoreCase(element.getName())) {
						power.IsPsmState = element.getText();
					}
					else if ("LowBatteryAlarmSwitch".equalsIgnoreCase(element.getName())) {
						// The switch and the two wake-up numbers go through getBooleanValue and
						// getIntValue, so malformed text becomes false or 0 instead of an
						// exception. With the sample, LowBatteryAlarmSwitch is true,
						// WakeUpDuration is 3 and WakeUpIntervalTime is 3.
						power.LowBatteryAlarmSwitch = getBooleanValue(element.getText());
					}
					else if ("WakeUpDuration".equalsIgnoreCase(element.getName())) {
						power.WakeUpDuration = getIntValue(element.getText());
					}
					else if ("WakeUpIntervalTimeSwitch".equalsIgnoreCase(element.getName())) {
						power.WakeUpIntervalTimeSwitch = getBooleanValue(element.getText());
					}
					else if ("WakeUpIntervalTime".equalsIgnoreCase(element.getName())) {
						power.WakeUpIntervalTime = getIntValue(element.getText());
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return power;
	}



	/**
	 * Returns the decimal value of text and falls back when parsing fails. "3" gives 3 and "-2"
	 * gives -2. The exact string "true" gives 1, while null, "", "TRUE" or "abc" give 0. A number
	 * beyond int range also fails to parse and gives 0.
	 */
	public static int getIntValue(String text) {
		int wakeUpIntervalTime = 0;
		try {
			wakeUpIntervalTime = Integer.parseInt(text);
		} catch (Exception e) {
			// equals is case-sensitive here, so only lowercase "true" maps to 1.
			if ("true".equals(text)) {
				wakeUpIntervalTime = 1;
			}
		}
		return wakeUpIntervalTime;
	}
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case and false for
	 * everything else, including null, "" and "1". So "TRUE" gives true and "1" gives false.
	 */
	public static boolean getBooleanValue(String text) {
		boolean lowBatteryAlarmSwitch = false;
		try {
			lowBatteryAlarmSwitch = Boolean.parseBoolean(text);
		} catch (Exception e) {
			if ("1".equals(text)) {
				lowBatteryAlarmSwitch = true;
			}
		}
		return lowBatteryAlarmSwitch;
	}


	//<?xml version="1.0" encoding="UTF-8" ?>
	//<MoveTrack Version="1.1">

	//<Enable type="bool">true</Enable>

	//</MoveTrack>
	public static boolean parseMoveTrack(String str) {
		// Returns true only if the root is MoveTrack and some Enable child reads "true" ignoring
		// case. An unreadable document, another root or a missing Enable all give false.
		boolean enable = false;
		SAXReader saxReader = newSAXReader();
		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));
			Element rootElement = document.getRootElement();

			if ("MoveTrack".equalsIgnoreCase(rootElement.getName())) {
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					if ("Enable".equalsIgnoreCase(element.getName())) {
						if ("true".equalsIgnoreCase(element.getText())) {
							enable = true;
							// The scan stops at the first Enable that reads true. An Enable with
							// other text does not stop it, so a later Enable can still turn the
							// result on.
							break;
						}
					}
				}
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return enable;
	}


	/**
	 * Same as the two-argument form with an offset of 0, so channel IDs come back exactly as the
	 * device numbered them.
	 */
	public static List<ChannelDetailsInfo> parseChannelDetailsInfoList(
			String responseXml) {
		return parseChannelDetailsInfoList(responseXml,0);
	}
	/**
	 * Never returns null: the list is created up front, so a wrong root or an unreadable document
	 * gives an empty list, and callers can iterate without a null check.
	 */
	public static List<ChannelDetailsInfo> parseChannelDetailsInfoList(
			String responseXml,int index) {
		List<ChannelDetailsInfo> channelDetailsInfoList=new ArrayList<ChannelDetailsInfo>();
		SAXReader saxReader = newSAXReader();
		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(responseXml));
			Element rootElement = document.getRootElement();
			if("DevConnectList".equalsIgnoreCase(rootElement.getName())){
				Iterator<Element> it=rootElement.elementIterator();
				while(it.hasNext()){
					Element element=it.next();
					// One entry is added per DevConnect element even when none of its children are
					// recognised, so the list size equals the number of DevConnect elements, in
					// document order.
					if("DevConnect".equalsIgnoreCase(element.getName())){
						ChannelDetailsInfo channelDetailsInfo=new ChannelDetailsInfo();
						Iterator<Element> it2=element.elementIterator();
						while(it2.hasNext()){
							Element element2=it2.next();
							if("ChannelID".equalsIgnoreCase(element2.getName())){
								try {
									// ChannelID is shifted by index and stored as text: "3" with
									// index 16 becomes "19". Non-numeric text prints a stack trace
									// and leaves the ID unset, while the other fields are still
									// filled.
									channelDetailsInfo.setChannelID(""+(Integer.parseInt(element2.getText()) + index));

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Each tag has its own if rather than else-if. A child matches at most
							// one of them, and a repeated tag keeps the last value.
							if("DeviceName".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setDeviceName(element2.getText());
							}
							if("IP".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setIP(element2.getText());
							}
							if("Username".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setUsername(element2.getText());
							}
							if("Password".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setPassword(element2.getText());
							}
							if("MAC".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setMAC(element2.getText());
							}
							if("DevType".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setDevType(element2.getText());
							}
							if("SoftwareVersion".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setSoftwareVersion(element2.getText());
							}
							if("ProtocolType".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setProtocolType(element2.getText());
							}
							if("DevChannelCount".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setDevChannelCount(element2.getText());
							}
							if("DevPort".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setDevPort(element2.getText());
							}
							if("DID".equalsIgnoreCase(element2.getName())){
								String DID=element2.getText();
								// Only the part before the first comma is checked with
								// DIDUtils.isDid, but when it passes, the whole text is stored,
								// commas included; when it fails, the DID becomes "". An empty DID
								// splits to a single empty string, so split[0] always exists.
								String[] split = DID.split(",");
								String DID_ = split[0];
								channelDetailsInfo.setDID(DIDUtils.isDid(DID_)?element2.getText():"");
							}
							if("TutkEnable".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setTutkEnable(element2.getText());
							}
							if("SubnetMask".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setSubnetMask(element2.getText());
							}
							if("TutkStatus".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setTutkStatus(element2.getText());
							}

							if("Gateway".equalsIgnoreCase(element2.getName())){
								channelDetailsInfo.setGateway(element2.getText());
							}
						}
						// The entry is added only after all of its children are read, so fields
						// given in any order end up in the same object.
						channelDetailsInfoList.add(channelDetailsInfo);
					}
				}
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return channelDetailsInfoList;
	}

	//<?xml version="1.0" encoding="UTF-8" ?>
	//<WatchCarePreset Version="1.2">
	//<Preset type="int32">0</Preset>
	//</WatchCarePreset>
	public static WATCH_CARE_PRESET parseWatchCarePreset(String responseXml) {
		// Returns null when the root is not WatchCarePreset or the text cannot be read. Preset is
		// kept as text, "0" in the sample above, and stays at the model default if absent.
		WATCH_CARE_PRESET watch_care_preset = null;
		SAXReader saxReader = newSAXReader();

		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(responseXml));

			Element rootElement = document.getRootElement();


			if ("WatchCarePreset".equalsIgnoreCase(rootElement.getName())) {
				watch_care_preset = new WATCH_CARE_PRESET();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					if ("Preset".equalsIgnoreCase(element.getName())) {
						watch_care_preset.Preset = element.getText();
					}
				}
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return watch_care_preset;
	}

	//<?xml version="1.0" encoding="UTF-8" ?>
	//<PeopleDetectStayTime Version="1.3">
	//<StayTime type="int32">0</StayTime>
	//</PeopleDetectStayTime>
	public static PEOPLE_DETECT_STAY_TIME parsePeopleDetectStayTime(String responseXml) {
		// Same shape as parseWatchCarePreset: null unless the root is PeopleDetectStayTime, with
		// StayTime copied as text such as "0".
		PEOPLE_DETECT_STAY_TIME peopleDetectStayTime = null;
		SAXReader saxReader = newSAXReader();

		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(responseXml));

			Element rootElement = document.getRootElement();


			if ("PeopleDetectStayTime".equalsIgnoreCase(rootElement.getName())) {
				peopleDetectStayTime = new PEOPLE_DETECT_STAY_TIME();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					if ("StayTime".equalsIgnoreCase(element.getName())) {
						peopleDetectStayTime.StayTime = element.getText();
					}
				}
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return peopleDetectStayTime;
	}


	/**
	 * All mapping is delegated to ModelConverter.convertXml with PolygonConfig as the target type;
	 * no root check, reader setup or exception handling happens here.
	 */
	public static PolygonConfig parsePolygonConfigData(String responseXml) {
		return ModelConverter.convertXml(responseXml, PolygonConfig.class);
	}

	/**
	 * Unlike most parsers here, this always returns an object. A wrong root or an unreadable
	 * document leaves a RecordScheduleV2 with default fields rather than null, so callers cannot
	 * tell an empty reply from a failed one by testing for null.
	 */
	public static RecordScheduleV2 parseRecordScheduleV2(String responseXml) {
		SAXReader reader = newSAXReader();
		Document document;
		RecordScheduleV2 recordScheduleV2 = new RecordScheduleV2();
		try {
			document = reader.read(HttpUtils.str2Is(responseXml));
			Element rootElement = document.getRootElement();
			// When the root differs, the default object created above is returned unchanged.
			if("RecordScheduleV2".equalsIgnoreCase(rootElement.getName())) {
				Iterator<Element> elementIterator = rootElement.elementIterator();
				while(elementIterator.hasNext()) {
					Element element = elementIterator.next();
					// Enable is matched with equals, so this tag name is case-sensitive while the
					// other three are not; an element named ENABLE is ignored. Its value becomes
					// true only for "true" in any case.
					if ("Enable".equals(element.getName())) {
						recordScheduleV2.setEnable("true".equalsIgnoreCase(element.getText()));
					} else if ("RecordType".equalsIgnoreCase(element.getName())) {
						recordScheduleV2.setRecordType(element.getText());
					} else if ("TimeBlock_0".equalsIgnoreCase(element.getName())) {
						recordScheduleV2.setTimeBlock(element.getText());
					} else if ("StreamType".equalsIgnoreCase(element.getName())) {
						recordScheduleV2.setStreamType(element.getText());
					}

				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return recordScheduleV2;
	}

	public static String putRecordScheduleV2(RecordScheduleV2 recordScheduleV2) {
		// Writes the four fields in the order parseRecordScheduleV2 reads them, so parsing the
		// output yields equal values. Enable is spelled out as true or false. The other values are
		// inserted as they are, so a null getter shows up as the text null, and values must
		// already be valid XML text.
		return String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<RecordScheduleV2 Version=\"1.0\">\n<Enable>%1$s</Enable>\n<RecordType>%2$s</RecordType>\n<TimeBlock_0>%3$s</TimeBlock_0>\n<StreamType>%4$s</StreamType>\n</RecordScheduleV2>",
		recordScheduleV2.isEnable()?"true":"false",recordScheduleV2.getRecordType(),recordScheduleV2.getTimeBlock(),recordScheduleV2.getStreamType());
	}



	//<?xml version="1.0" encoding="UTF-8" ?>
	//<OSD Version="1.3">
	//	<DisplayName>
	//		<Enable type="bool">true</Enable>
	//		<PosX type="int32">0</PosX>
	//		<PosY type="int32">0</PosY>
	//		<Name><![CDATA[C8DC02]]></Name>
	//	</DisplayName>
	//	<DisplayTime>
	//		<Enable type="bool">true</Enable>
	//		<PosX type="int32">854</PosX>
	//		<PosY type="int32">0</PosY>
	//	</DisplayTime>
	//</OSD>
	//水印信息配置
	public static OSD parseOSD(String str) {
		// Returns null when the root is not OSD or the text cannot be read. Each DisplayName,
		// DisplayTime or DisplayBadAir section that is present gets a fresh nested object; a
		// section that is absent leaves its OSD field at the default.
		SAXReader saxReader = newSAXReader();
		Document document;
		OSD osd = null;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));
			Element rootElement = document.getRootElement();


			if ("OSD".equalsIgnoreCase(rootElement.getName())) {
				osd = new OSD();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
					if ("DisplayName".equalsIgnoreCase(element.getName())) {
						OSD.DisplayName displayName = new OSD.DisplayName();
						Iterator<Element> it2 = element.elementIterator();

						while (it2.hasNext()) {
							Element element2 = it2.next();
							// enable can only be switched on, so anything other than "true" keeps
							// the nested object's default.
							if ("Enable".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									displayName.enable = true;
								}
							} else if ("PosX".equalsIgnoreCase(element2.getName())) {
								// Positions must be decimal text. The sample's 854 becomes 854,
								// while an empty or non-numeric PosX throws NumberFormatException,
								// which leaves this method uncaught.
								displayName.posX = Integer.parseInt(element2.getText());
							} else if ("PosY".equalsIgnoreCase(element2.getName())) {
								displayName.posY = Integer.parseInt(element2.getText());
							} else if ("Name".equalsIgnoreCase(element2.getName())) {
								// getText returns the content of a CDATA section without its
								// markers, so a name containing markup characters arrives
								// unescaped.
								displayName.name = element2.getText();
							}
						}
						// A repeated DisplayName section replaces the previous one, because a new
						// object is built each time; DisplayTime and DisplayBadAir behave the same
						// way.
						osd.displayName = displayName;
					} else if ("DisplayTime".equalsIgnoreCase(element.getName())) {
						OSD.DisplayTime displayTime = new OSD.DisplayTime();
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("Enable".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									displayTime.enable = true;
								}
							} else if ("PosX".equalsIgnoreCase(element2.getName())) {
								displayTime.posX = Integer.parseInt(element2.getText());
							} else if ("PosY".equalsIgnoreCase(element2.getName())) {
								displayTime.posY = Integer.parseInt(element2.getText());
							}
						}
						osd.displayTime = displayTime;
					} else if ("DisplayBadAir".equalsIgnoreCase(element.getName())) {
						OSD.DisplayBadAir displayAir = new OSD.DisplayBadAir();
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("Enable".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									displayAir.enable = true;
								}
							} else if ("PosX".equalsIgnoreCase(element2.getName())) {
								displayAir.posX = Integer.parseInt(element2.getText());
							} else if ("PosY".equalsIgnoreCase(element2.getName())) {
								displayAir.posY = Integer.parseInt(element2.getText());
							}
						}
						// The DisplayBadAir section is stored in the displayAir field.
						osd.displayAir = displayAir;
					}
				}
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return osd;
	}

	/**
	 * Returns null only when the document cannot be read. The root name is not checked, so any
	 * root yields a STREAMS whose lists come from its MainStreamCapabilityList and
	 * CodecCapabilityList children, or stay empty.
	 */
	public static STREAMS parseSTREAMS(String str) {
		SAXReader saxReader = newSAXReader();
		STREAMS streams = new STREAMS();
		// str must not be null, because length() is called on it before parsing starts and would
		// throw NullPointerException.
		int strLength=str.length();
		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));

			Element rootElement = document.getRootElement();

			// Both lists start empty, so missing sections give empty lists rather than null
			// fields.
			List<Map<String, List<STREAMS.Capability>>> capList = new ArrayList<Map<String, List<STREAMS.Capability>>>();
			List<STREAMS.CodecCapability> codecList = new ArrayList<STREAMS.CodecCapability>();
			Iterator<Element> it =  rootElement.elementIterator();
			while (it.hasNext()) {
				Element element = it.next();
				if ("MainStreamCapabilityList".equalsIgnoreCase(element.getName())) {
					// A later MainStreamCapabilityList replaces the earlier result. Every
					// CodecCapabilityList, by contrast, appends to the same codecList, because
					// that list is passed in and returned.
					capList =parseStreamsCapList(element);
				} else if ("CodecCapabilityList".equalsIgnoreCase(element.getName())) {
					codecList = parseStreamsCodecList(element,codecList);
				}
			}
			// The lists are attached only after a successful walk; when read fails, the catch
			// returns null before this point.
			streams.capList=capList;
			streams.codecList=codecList;
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		return streams;
	}


    /**
     * Returns a StreamConfig even when the root is not StreamConfig, in which case all fields keep
     * their defaults; null comes back only when the document cannot be read.
     */
    public static STREAMS.StreamConfig parseSTREAMSConfig(String xml){
        // This reader only turns off the two external-entity features. A SAXException while
        // setting them is printed, and parsing continues with whatever settings took effect.
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // xml must not be null, since length() is called on it before parsing.
        int size = xml.length();

        try {
            InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                STREAMS.StreamConfig config = new STREAMS.StreamConfig();
                if ("StreamConfig".equalsIgnoreCase(root.getName())) {
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("ID".equalsIgnoreCase(ele.getName())) {
                            config.ID = ele.getText();
                        } else if ("StreamType".equalsIgnoreCase(ele.getName())) {
                            config.StreamType = ele.getText();
                        } else if ("VideoCodecType".equalsIgnoreCase(ele.getName())) {
                            config.VideoCodecType = ele.getText();
                        } else if ("ResolutionWidth".equalsIgnoreCase(ele.getName())) {
                            config.ResolutionWidth = ele.getText();
                        } else if ("ResolutionHeigth".equalsIgnoreCase(ele.getName())) {
                            config.ResolutionHeigth = ele.getText();
                        } else if ("FrameRate".equalsIgnoreCase(ele.getName())) {
                            config.FrameRate = ele.getText();
                        } else if ("BitrateType".equalsIgnoreCase(ele.getName())) {
                            config.BitrateType = ele.getText();
                        } else if ("Bitrate".equalsIgnoreCase(ele.getName())) {
                            config.Bitrate = ele.getText();
                        } else if ("FixedQuality".equalsIgnoreCase(ele.getName())) {
                            config.FixedQuality = ele.getText();
                        } else if ("keyFrameInterval".equalsIgnoreCase(ele.getName())) {
                            config.keyFrameInterval = ele.getText();
                        } else if ("Transport".equalsIgnoreCase(ele.getName())) {
                            // Transport is set to an empty string whenever the element appears,
                            // and the RTSP address is kept in Transport_RTSPURI; with several
                            // RTSPURI children, the last one wins.
                            Iterator<Element> it2 = ele.elementIterator();
                            config.Transport = "";
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("RTSPURI".equalsIgnoreCase(ele2.getName())) {
                                    config.Transport_RTSPURI = ele2.getText();
                                }
                            }
                        }
                    }
                }
                // The config is returned from inside the try, so the trailing return null is
                // reached only through the catch.
                return config;

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Every child of the list becomes one map, whatever its name. The map always has the key
     * "main", holding a one-element list with that child's own capability. It has "sub" or "sec"
     * only when the child contains a SubStreamCapabilityList or a SecondStreamCapabilityList. For
     * two children where only the first has a sub list of three entries, the result has two maps:
     * the first with main and sub, the second with main only.
     */
    private static List<Map<String, List<STREAMS.Capability>>> parseStreamsCapList(Element list){
        List<Map<String,List<STREAMS.Capability>>> result = new ArrayList<Map<String,List<STREAMS.Capability>>>();
        Iterator<Element> it = list.elementIterator();
        while (it.hasNext()) {
            Element ele = it.next();
            Iterator<Element> it2 = ele.elementIterator();
            // One Capability is filled per main-stream entry. Repeated ID or resolution tags
            // overwrite it, so the last value wins.
            STREAMS.Capability cap = new STREAMS.Capability();
            List<STREAMS.Capability> capList  = new ArrayList<STREAMS.Capability>();
            Map<String,List<STREAMS.Capability>> map = new HashMap<String, List<STREAMS.Capability>>();
            while (it2.hasNext()) {
                Element ele2 = it2.next();
                if ("ID".equalsIgnoreCase(ele2.getName())) {
                    cap.ID = ele2.getText();
                }else if("ResolutionWidth".equalsIgnoreCase(ele2.getName())){
                    cap.ResolutionWidth = ele2.getText();
                } else if("ResolutionHeigth".equalsIgnoreCase(ele2.getName())){
                    cap.ResolutionHeigth = ele2.getText();
                } else if("MaxFrameRate".equalsIgnoreCase(ele2.getName())){
                    cap.MaxFrameRate = ele2.getText();
                } else if("SubStreamCapabilityList".equalsIgnoreCase(ele2.getName())){
                    List<STREAMS.Capability> sublist = parseSubCapList(ele2);
                    // A second sub list within the same entry replaces the first under the same
                    // key; "sec" behaves the same way.
                    map.put("sub", sublist);
                }else if("SecondStreamCapabilityList".equalsIgnoreCase(ele2.getName())){
                    List<STREAMS.Capability> secondlist = parseSubCapList(ele2);
                    map.put("sec", secondlist);
                }
            }
            capList.add(cap);
            map.put("main", capList);
            result.add(map);
        }
        return result;
    }
    /**
     * Every child becomes a Capability whether or not it has the expected name, and a child
     * without the four known tags gives a Capability with default fields.
     */
    private static List<STREAMS.Capability> parseSubCapList(Element ele){
        Iterator<Element> it = ele.elementIterator();
        List<STREAMS.Capability> list = new ArrayList<STREAMS.Capability>();
        while (it.hasNext()) {
            Element ele2 = it.next();
            Iterator<Element> it1 = ele2.elementIterator();
            STREAMS.Capability cap = new STREAMS.Capability();
            while (it1.hasNext()) {
                Element e = it1.next();
                if ("ID".equalsIgnoreCase(e.getName())) {
                    cap.ID = e.getText();
                }else if("ResolutionWidth".equalsIgnoreCase(e.getName())){
                    cap.ResolutionWidth = e.getText();
                } else if("ResolutionHeigth".equalsIgnoreCase(e.getName())){
                    cap.ResolutionHeigth = e.getText();
                } else if("MaxFrameRate".equalsIgnoreCase(e.getName())){
                    cap.MaxFrameRate = e.getText();
                }
            }
            list.add(cap);
        }
        return list;
    }

    /**
     * Returns null when the root is not DiskList or the document cannot be read; otherwise it
     * returns a list, possibly empty.
     */
    public static List<DISK> parseDiskList(String xml){
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        List<DISK> result = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("DiskList".equalsIgnoreCase(root.getName())){
                    result = new ArrayList<DISK>();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        // A DISK is created for every child of DiskList and added below, but only
                        // children named Disk have fields filled, so other children appear as
                        // entries with default values.
                        DISK disk = new DISK();
                        if("Disk".equalsIgnoreCase(ele.getName())){
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("DiskID".equalsIgnoreCase(ele2.getName())) {
                                    // All disk values, capacities and percentages included, are
                                    // kept as strings exactly as sent.
                                    disk.DiskID = ele2.getText();
                                } else if ("DiskTypeName".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskTypeName = ele2.getText();
                                } else if ("TotalCapacity".equalsIgnoreCase(ele2.getName())) {
                                    disk.TotalCapacity = ele2.getText();
                                } else if ("AvailableCapacity".equalsIgnoreCase(ele2.getName())) {
                                    disk.AvailableCapacity = ele2.getText();
                                } else if ("DiskStorageType".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskStorageType = ele2.getText();
                                } else if ("DiskStorageAttribute".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskStorageAttribute = ele2.getText();
                                } else if ("PictureCapacityPercent".equalsIgnoreCase(ele2.getName())) {
                                    disk.PictureCapacityPercent = ele2.getText();
                                } else if ("RecordCapacityPercent".equalsIgnoreCase(ele2.getName())) {
                                    disk.RecordCapacityPercent = ele2.getText();
                                } else if ("DiskFormatStatus".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskFormatStatus = ele2.getText();
                                }
                            }
                        }
                        result.add(disk);

                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends to and returns the list passed in, so the caller's list and the return value are the
     * same object. Only streamCodecCapability children are counted, and each yields one ID and
     * Codec pair.
     */
    private static List<STREAMS.CodecCapability> parseStreamsCodecList(Element list,List<STREAMS.CodecCapability> codecCapabilities){

        Iterator<Element> it = list.elementIterator();
        while (it.hasNext()) {
            Element ele = it.next();
            if ("streamCodecCapability".equalsIgnoreCase(ele.getName())) {
                Iterator<Element> it2 = ele.elementIterator();
                STREAMS.CodecCapability cap = new STREAMS.CodecCapability();
                while (it2.hasNext()) {
                Element ele2 = it2.next();
                    if ("ID".equalsIgnoreCase(ele2.getName())) {
                        cap.ID = ele2.getText();
                    }else if("Codec".equalsIgnoreCase(ele2.getName())){
                        cap.Codec= ele2.getText();
                    }
                }
		        codecCapabilities.add(cap);
            }
        }
        return codecCapabilities;
    }

    /**
     * Returns null when the root is not EMail or the document cannot be read; fields that are not
     * present keep the EMAIL defaults.
     */
    public static EMAIL parseEmail(String xml) {
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        EMAIL email = null;


        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("EMail".equalsIgnoreCase(root.getName())) {
                    email = new EMAIL();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("Enable".equalsIgnoreCase(ele.getName())) {
                            // Enable is true unless its text is "false" in some letter case, so an
                            // empty Enable element counts as enabled. AttachedSnapshot below
                            // follows the same rule.
                            if ("false".equalsIgnoreCase(ele.getText())) {
                                email.enable = false;
                            } else {
                                email.enable = true;
                            }
                        } else if ("SMTPTLSConfig".equalsIgnoreCase(ele.getName())) {
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("SMTPTLS".equalsIgnoreCase(ele2.getName())) {
                                    // The TLS setting is mapped to a mode name: off becomes NONE,
                                    // on becomes SSL, and TLS and STARTTLS keep their names. Any
                                    // other value leaves smtpTLS unchanged.
                                    if ("off".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "NONE";
                                    } else if ("on".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "SSL";
                                    } else if ("TLS".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "TLS";
                                    }else if ("STARTTLS".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "STARTTLS";
                                    }
                                }
                            }
                        } else if ("SMTPPort".equalsIgnoreCase(ele.getName())) {
                            email.smtpPort = ele.getText();
                        } else if ("SMTPServer".equalsIgnoreCase(ele.getName())) {
                            email.smtpServer = ele.getText();
                        } else if ("SenderEmailAddress".equalsIgnoreCase(ele.getName())) {
                            email.senderAdd = ele.getText();
                        } else if ("SenderEmailPassword".equalsIgnoreCase(ele.getName())) {
                            email.senderPwd = ele.getText();
                        } else if ("Topic".equalsIgnoreCase(ele.getName())) {
                            email.topic = ele.getText();
                        } else if ("Message".equalsIgnoreCase(ele.getName())) {
                            email.message = ele.getText();
                        } else if ("AttachedSnapshot".equalsIgnoreCase(ele.getName())) {
                            if ("false".equalsIgnoreCase(ele.getText())) {
                                email.img = false;
                            } else {
                                email.img = true;
                            }
                        } else if ("ReceiverList".equalsIgnoreCase(ele.getName())) {
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                // Up to three receivers are routed by ID into receiver1 to
                                // receiver3. id is reset for every Receiver and must come before
                                // EmailAddress inside it. ID 2 followed by an address fills
                                // receiver2, while an address before its ID, an ID outside 1 to 3,
                                // or an unparsable ID leaves the address unused.
                                if ("Receiver".equalsIgnoreCase(ele2.getName())) {
                                    Iterator<Element> it3 = ele2.elementIterator();
                                    int id = 0;
                                    while (it3.hasNext()) {
                                        Element ele3 = it3.next();
                                        if ("ID".equalsIgnoreCase(ele3.getName())) {
                                            try {
                                                id = Integer.parseInt(ele3.getText());
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        } else if ("EmailAddress".equalsIgnoreCase(ele3.getName())) {
                                            if (id == 1) {
                                                email.receiver1 = ele3.getText();
                                            } else if (id == 2) {
                                                email.receiver2 = ele3.getText();
                                            } else if (id == 3) {
                                                email.receiver3 = ele3.getText();
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("RefreshIntervals".equalsIgnoreCase(ele.getName())) {
                            try {
                                // A non-numeric RefreshIntervals prints a stack trace and leaves
                                // interval at its default.
                                email.interval = Integer.parseInt(ele.getText());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return email;

    }

    /**
     * Returns null when the root is not ResponseStatus or the document cannot be read. requestURL
     * and statusCode are copied as text without interpreting the code.
     */
    public static RESPONSESTATUS parseResponse(String xml){

        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        RESPONSESTATUS responseStatus = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("ResponseStatus".equalsIgnoreCase(root.getName())){
                    responseStatus = new RESPONSESTATUS();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if("requestURL".equalsIgnoreCase(ele.getName())){
                            responseStatus.requestURL =ele.getText();
                        }else if("statusCode".equalsIgnoreCase(ele.getName())){
                            responseStatus.statusCode=ele.getText();
                        }
                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return responseStatus;

    }

    /**
     * Returns null when the root is not FTP or the document cannot be read. IPAddress is stored in
     * server, StorageDirectory in file and TransferContentTypeMask in contentMask.
     */
    public static FTP parseFTP(String xml){

        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        FTP result = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("FTP".equalsIgnoreCase(root.getName())){
                    result = new FTP();

                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("Enable".equalsIgnoreCase(ele.getName())) {
                            if ("true".equalsIgnoreCase(ele.getText())) {
                                // enable can only be raised, so any text other than "true" keeps
                                // the FTP default.
                                result.enable = true;
                            }
                        } else if ("UserName".equalsIgnoreCase(ele.getName())) {
                            result.userName = ele.getText();
                        } else if ("IPAddress".equalsIgnoreCase(ele.getName())) {
                            result.server = ele.getText();
                        } else if ("Port".equalsIgnoreCase(ele.getName())) {
                            result.port = ele.getText();
                        } else if ("TransferContentTypeMask".equalsIgnoreCase(ele.getName())) {
                            result.contentMask = ele.getText();
                        } else if ("FTPMode".equalsIgnoreCase(ele.getName())) {
                            result.mode = ele.getText();
                        }else if ("StorageDirectory".equalsIgnoreCase(ele.getName())) {
                            result.file = ele.getText();
                        }else if ("Status".equalsIgnoreCase(ele.getName())) {
                            result.status = ele.getText();
                        }



                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Reads a device capability XML string into a DEV_CAP.
     * Returns null when the root element is not "Device" or the XML cannot be read.
     */
    public static DEV_CAP parseCAP(String capXml){
        // rootNode holds the root name for the Device check and stays empty only if reading fails.
        String rootNode = "";
        SAXReader saxReader = new SAXReader();
        try {
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        DEV_CAP dev_cap = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(capXml));
            Element root = document.getRootElement();
            rootNode = root.getName();
            if ("Device".equalsIgnoreCase(rootNode)){
                // Top-level children of Device are split into the sections handled below, and an
                // absent section leaves the DEV_CAP defaults. Most flags can only be set to true.
                // SD and Email are assigned outright. FTP, PTZDigitZoom, PeoplePolygonRegion and
                // StoragePercent can only be set to false.
                Iterator iterator = root.elementIterator();
                dev_cap = new DEV_CAP();
                while(iterator.hasNext()){
                    Element ele = (Element) iterator.next();
                    if ("FunctionListAboutChannel".equalsIgnoreCase(ele.getName())){
                        // Only the first child of FunctionListAboutChannel is looked at, and it
                        // must be ChannelList. An empty FunctionListAboutChannel makes next()
                        // throw NoSuchElementException, which the DocumentException handler does
                        // not catch.
                        ele = ele.elementIterator().next();
                        if ("ChannelList".equalsIgnoreCase(ele.getName())){

                            Iterator it = ele.elementIterator();
                            while(it.hasNext()){
                                ele = (Element) it.next();
                                // Only Channel children of ChannelList are read; other names are
                                // skipped.
                                if ("Channel".equalsIgnoreCase(ele.getName())){
                                    // Every attribute of each Channel is written to ChannelID, so
                                    // with several attributes or several Channel elements the last
                                    // value read wins. Flags from all channels accumulate into one
                                    // DEV_CAP, so a feature that is true in any channel stays
                                    // true.
                                    Iterator attrIt = ele.attributes().iterator();
                                    while(attrIt.hasNext()){
                                        dev_cap.ChannelID = ((Attribute)attrIt.next()).getValue();
                                    }

                                    Iterator channelIt = ele.elementIterator();
                                    while(channelIt.hasNext()){
                                        // ele is reused at every depth, but each loop advances its
                                        // own iterator, so reassigning ele does not change which
                                        // sibling is visited next.
                                        ele = (Element) channelIt.next();
                                        if ("ColorNight".equalsIgnoreCase(ele.getName())){
                                            // Comparisons ignore case, so "TRUE" here and "true"
                                            // elsewhere match the same inputs.
                                            if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                dev_cap.ColorNight = true;
                                            }
                                        }else if ("ColorNightDetail".equalsIgnoreCase(ele.getName())) {
                                            dev_cap.ColorNightDetail = ele.getText();
                                        }else if ("IntelligentNight".equalsIgnoreCase(ele.getName())){
                                            if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                dev_cap.IntelligentNight = true;
                                            }
                                        }else if ("IntelligentNightDetail".equalsIgnoreCase(ele.getName())) {
                                            dev_cap.IntelligentNightDetail = ele.getText();
                                        }else if ("MotionSenstive".equalsIgnoreCase(ele.getName())){
                                            // Each motion sensitivity level has its own flag, so
                                            // the set of true flags lists the levels the device
                                            // reports.
                                            Iterator motionIt = ele.elementIterator();
                                            while(motionIt.hasNext()){
                                                ele = (Element) motionIt.next();
                                                if ("Highest".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Highest = true;
                                                    }
                                                }else if ("Higher".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Higher = true;
                                                    }
                                                }else if ("High".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.High = true;
                                                    }
                                                }else if ("Middle".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Middle = true;
                                                    }
                                                }else if ("Low".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Low = true;
                                                    }
                                                }else if ("Lower".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Lower = true;
                                                    }
                                                }else if ("Lowest".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Lowest = true;
                                                    }
                                                }
                                            }
                                        }else if ("IrCutMode".equalsIgnoreCase(ele.getName())){
                                            Iterator cutIt = ele.elementIterator();
                                            while(cutIt.hasNext()){
                                                ele = (Element) cutIt.next();
                                                if ("VariableInfrared".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        // IR-cut, image mode, mask and audio alarm
                                                        // capabilities are stored as the string "true"
                                                        // rather than a boolean, and stay at the default
                                                        // when the element is missing or not true.
                                                        dev_cap.IrCutMode_VariableInfrared = "true";
                                                    }
                                                }else if ("VariableWhite".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.IrCutMode_VariableWhite = "true";
                                                    }
                                                }
                                            }
                                        }else if ("ImageMode".equalsIgnoreCase(ele.getName())){
                                            // The first attribute of ImageMode is taken as its
                                            // enable switch, whatever its name.
                                            Attribute attr = ele.attribute(0);
                                            if (attr != null){
                                                String enable = attr.getValue();
                                                if ("true".equalsIgnoreCase(enable)){
                                                    dev_cap.ImageMode_enable = "true";
                                                }
                                            }

                                            Iterator modeIt = ele.elementIterator();
                                            while (modeIt.hasNext()) {
                                                ele = (Element) modeIt.next();
                                                if ("Normal".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_Normal = "true";
                                                    }
                                                } else if ("FaceNoExposure".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_FaceNoExposure = "true";
                                                    }
                                                } else if ("LicensePlate".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_LicensePlate = "true";
                                                    }
                                                }
                                            }
                                        }else if ("SmartEvent".equalsIgnoreCase(ele.getName())){
                                            Iterator eventIt = ele.elementIterator();
                                            while(eventIt.hasNext()){
                                                ele = (Element) eventIt.next();
                                                // FaceSnap sets the FaceDetect field.
                                                if ("PeopleDetect".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.PeopleDetect = true;
                                                    }
                                                }else if ("PeopleTrack".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.PeopleTrack = true;
                                                    }
                                                }else if ("FaceSnap".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.FaceDetect = true;
                                                    }
                                                }
                                            }
                                        }else if ("MaskDetect".equalsIgnoreCase(ele.getName())){
                                            Iterator maskIt = ele.elementIterator();
                                            while(maskIt.hasNext()){
                                                ele = (Element) maskIt.next();
                                                if ("Support".equalsIgnoreCase(ele.getName())){
                                                    if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.MaskDetect_Support = "true";
                                                    }
                                                }
                                            }
                                        }else if ("AudioAlarmType".equalsIgnoreCase(ele.getName())){
                                            // Each alarm sound and each waste category has its own
                                            // string field set to "true"; unlisted child names are
                                            // ignored.
                                            Iterator typeIt = ele.elementIterator();
                                            while(typeIt.hasNext()){
                                                ele = (Element) typeIt.next();
                                                if ("Custom".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Custom = "true";
                                                    }
                                                }else if ("Alarm".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Alarm = "true";
                                                    }
                                                }else if ("dog".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_dog = "true";
                                                    }
                                                }else if ("warning".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_warning = "true";
                                                    }
                                                }else if ("monitoring".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_monitoring = "true";
                                                    }
                                                }else if ("welcome".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_welcome = "true";
                                                    }
                                                }else if ("DeepWater".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_DeepWater = "true";
                                                    }
                                                }else if ("PrivateTerritory".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_PrivateTerritory = "true";
                                                    }
                                                }else if ("DangerZone".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_DangerZone = "true";
                                                    }
                                                }else if ("ValuableObjects".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_ValuableObjects = "true";
                                                    }
                                                }else if ("HighWarning".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_HighWarning = "true";
                                                    }
                                                }else if ("PrivateParking".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_PrivateParking = "true";
                                                    }
                                                }else if ("MindPersonalBelongings".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_MindPersonalBelongings = "true";
                                                    }
                                                }else if ("CatchThief".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_CatchThief = "true";
                                                    }
                                                }else if ("Help".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Help = "true";
                                                    }
                                                }else if ("HazardousWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HazardousWaste = "true";
                                                    }
                                                }else if ("ResidualWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.ResidualWaste = "true";
                                                    }
                                                }else if ("HouseholdFoodWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HouseholdFoodWaste = "true";
                                                    }
                                                }else if ("RecyclableWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.RecyclableWaste = "true";
                                                    }
                                                }else if ("ClassificationAll".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.ClassificationAll = "true";
                                                    }
                                                }else if ("Classification".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Classification = "true";
                                                    }
                                                }


                                            }
                                        }else if ("PTZ_Advance_Cruise".equalsIgnoreCase(ele.getName())) {
                                            // PTZ_Advance_Cruise, PTZ_Advance_Watch and multi_osd
                                            // are direct text values under Channel, not containers
                                            // with a Support child.
                                            if ("true".equalsIgnoreCase(ele.getText())) {
                                                dev_cap.PTZ_Advance_Cruise = true;
                                            }
                                        }else if ("PTZ_Advance_Watch".equalsIgnoreCase(ele.getName())){
                                            if ("true".equalsIgnoreCase(ele.getText())){
                                                dev_cap.PTZ_Advance_Watch = true;
                                            }
                                        }else if ("multi_osd".equalsIgnoreCase(ele.getName())){
                                            if ("true".equalsIgnoreCase(ele.getText())){
                                                dev_cap.multiOsd = true;
                                            }
                                        }else if ("mosd_cnt".equalsIgnoreCase(ele.getName())){
                                            // The three multi-line OSD limits are parsed
                                            // separately, so text that is not an int prints a
                                            // stack trace and leaves only that field unchanged.
                                            try {
                                                dev_cap.mosdCnt = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("mosd_line_every_osd".equalsIgnoreCase(ele.getName())){
                                            try {
                                                dev_cap.mosdLineEveryOsd = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("mosd_char_count_every_line".equalsIgnoreCase(ele.getName())){
                                            try {
                                                dev_cap.mosdCharCountEveryLine = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("HumanSensitivity".equalsIgnoreCase(ele.getName())){
                                            // HumanSensitivity gives a support flag and an integer
                                            // range; LevelMin and LevelMax keep their defaults
                                            // when their text is not numeric.
                                            Iterator eventIt = ele.elementIterator();
                                            while(eventIt.hasNext()){
                                                ele = (Element) eventIt.next();
                                                if ("Support".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HumanSensitivity = true;
                                                    }
                                                }else if ("LevelMin".equalsIgnoreCase(ele.getName())){
                                                    try {
                                                        dev_cap.HumanSensitivityLevelMin = Integer.parseInt(ele.getText());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }else if ("LevelMax".equalsIgnoreCase(ele.getName())){
                                                    try {
                                                        dev_cap.HumanSensitivityLevelMax = Integer.parseInt(ele.getText());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }else if ("FunctionListSdCard".equalsIgnoreCase(ele.getName())){
                        // Only the first child of FunctionListSdCard is examined, and it must be
                        // fast_playback. An empty section throws NoSuchElementException, as with
                        // FunctionListAboutChannel.
                        ele = ele.elementIterator().next();
                        if ("fast_playback".equalsIgnoreCase(ele.getName())){
                            if ("true".equalsIgnoreCase(ele.getText())){
                                dev_cap.fastPlayback = true;
                            }
                        }
                    }else if ("FunctionList".equalsIgnoreCase(ele.getName())){

                        // FunctionList holds most device-wide capabilities. Each item is either a
                        // direct value, such as Motor or SD, or a container whose Support child
                        // carries the value.
                        Iterator it = ele.elementIterator();
                        while(it.hasNext()){
                            ele = (Element) it.next();
                            if ("Motor".equalsIgnoreCase(ele.getName())){

                                String motor = ele.getText();
                                if ("true".equalsIgnoreCase(motor)){
                                    dev_cap.Motor = true;
                                }
                            }else if ("Key2Call".equalsIgnoreCase(ele.getName())){

                                // Key2Call here sets Function_Key2Call, kept apart from the
                                // Key2Call field filled from the Push section.
                                Iterator key2Call_it = ele.elementIterator();
                                while(key2Call_it.hasNext()){
                                    ele = (Element) key2Call_it.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())){
                                            dev_cap.Function_Key2Call = true;
                                        }
                                    }
                                }
                            }else if ("RejectEmptyPassword".equalsIgnoreCase(ele.getName())){
                                Iterator rejectIt = ele.elementIterator();
                                while(rejectIt.hasNext()){
                                    ele = (Element) rejectIt.next();
                                    if ("Complex".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())){
                                            dev_cap.RejectEmptyPassword = true;
                                        }
                                    }
                                }
                            }else if ("PowerLineFrequencyStrength".equalsIgnoreCase(ele.getName())){
                                Iterator frequencyIt = ele.elementIterator();
                                while(frequencyIt.hasNext()){
                                    ele = (Element) frequencyIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())) {
                                            dev_cap.isPowerLineFrequencyStrength = true;
                                        }
                                    }
                                }
                            }else if ("AntiFlickerMode".equalsIgnoreCase(ele.getName())){
                                Iterator flickerIt = ele.elementIterator();
                                while(flickerIt.hasNext()){
                                    ele = (Element) flickerIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())) {
                                            dev_cap.isAntiFlickerMode = true;
                                        }
                                    }
                                }
                            }else if ("SD".equalsIgnoreCase(ele.getName())){
                                String sd = ele.getText();
                                // SD and Email are assigned from the comparison, so their text
                                // decides true or false outright, unlike the flags that can only
                                // be raised.
                                dev_cap.SD = "true".equalsIgnoreCase(sd);
                            }else if ("FTP".equalsIgnoreCase(ele.getName())){
                                String ftp = ele.getText();
                                // FTP can only be switched off: "false" in any case sets it to
                                // false, and anything else keeps the default.
                                if ("false".equalsIgnoreCase(ftp)){
                                    dev_cap.FTP = false;
                                }
                            }else if ("Email".equalsIgnoreCase(ele.getName())){
                                String email = ele.getText();
                                dev_cap.Email = "true".equalsIgnoreCase(email);
                            }else if ("AudioAlarm".equalsIgnoreCase(ele.getName())){
                                String AudioAlarm = ele.getText();
                                // AudioAlarm, cloud_upgrade, ShakingHead, DeviceShared,
                                // DisableIrLed and WiredNetwork are stored as raw text for callers
                                // to interpret.
                                dev_cap.AudioAlarm = AudioAlarm;
                            }else if ("cloud_upgrade".equalsIgnoreCase(ele.getName())){
                                String cloud_upgrade = ele.getText();
                                dev_cap.cloud_upgrade = cloud_upgrade;
                            }else if ("ShakingHead".equalsIgnoreCase(ele.getName())){
                                String ShakingHead = ele.getText();
                                dev_cap.isShakingHead = ShakingHead;
                            }else if ("DeviceShared".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isDeviceShared = ele_value;
                            }else if ("DisableIrLed".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isDisableIrLed = ele_value;
                            }else if ("WiredNetwork".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isWiredNetwork = ele_value;
                            }else if ("AudioAlarmAudioFormat".equalsIgnoreCase(ele.getName())){

                                // AudioAlarmAudioFormat gives one flag each for G711u and AMR;
                                // other format names are ignored.
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("G711u".equalsIgnoreCase(ele.getName())){
                                        String g711u = ele.getText();
                                        if ("true".equalsIgnoreCase(g711u)) {
                                            dev_cap.G711u = true;
                                        }
                                    }else if ("AMR".equalsIgnoreCase(ele.getName())){
                                        String amr = ele.getText();
                                        if ("true".equalsIgnoreCase(amr)) {
                                            dev_cap.AMR = true;
                                        }
                                    }
                                }

                            }else if ("PeopleTrackAutoCalibration".equalsIgnoreCase(ele.getName())) {

                                // PeopleTrackAutoCalibration and MicroPower below store the string
                                // "true" rather than a boolean.
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.PeopleTrackAutoCalibration = "true";
                                        }
                                    }
                                }

                            } else if ("MicroPower".equalsIgnoreCase(ele.getName())) {
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.MicroPower = "true";
                                        }
                                    }
                                }
                            } else if ("RecordPlanV2".equalsIgnoreCase(ele.getName())) {
                                // RecordPlanV2 gives a support flag plus the Main and Sub stream
                                // flags. The ifs are independent, but each child matches at most
                                // one of them.
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.RecordPlanV2 = true;
                                        }
                                    }

                                    if ("Main".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.isMainStreamType = true;
                                        }
                                    }
                                    if ("Sub".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.isSubStreamType = true;
                                        }
                                    }
                                }
                            } else if ("Alarm".equalsIgnoreCase(ele.getName())) {
                                // Alarm holds OneClickAlarmTrigger as direct text and LightAlarm
                                // as a container read through its own Support child.
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("OneClickAlarmTrigger".equalsIgnoreCase(ele.getName())){
                                        String ele_value = ele.getText();
                                        if ("true".equalsIgnoreCase(ele_value)) {
                                            dev_cap.oneClickAlarmTrigger = true;
                                        }
                                    }
                                    if ("LightAlarm".equalsIgnoreCase(ele.getName())){
                                        Iterator lightAlarmIt = ele.elementIterator();
                                        while(lightAlarmIt.hasNext()){
                                            ele = (Element) lightAlarmIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)) {
                                                    dev_cap.LightAlarm = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }else if ("VoiceCustom".equalsIgnoreCase(ele.getName())) {
                                // VoiceCustom is a direct text value, raised only by "true".
                                String ele_value = ele.getText();
                                if ("true".equalsIgnoreCase(ele_value)){
                                        dev_cap.VoiceCustom = true;

                                }
                            }else if ("_4GConfig".equalsIgnoreCase(ele.getName())) {
                                // _4GConfig mixes a Support flag, an int UIVersion, and nested
                                // Power and Card containers that each have their own Support.
                                Iterator _4GConfigIt = ele.elementIterator();
                                while(_4GConfigIt.hasNext()){
                                    ele = (Element) _4GConfigIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String ele_value = ele.getText();
                                        if ("true".equalsIgnoreCase(ele_value)){
                                            dev_cap._4GConfigSupport = true;
                                        }
                                    }else if ("UIVersion".equalsIgnoreCase(ele.getName())){
                                        String text = ele.getText();
                                        // UIVersion is parsed without a local try, so non-numeric
                                        // text throws NumberFormatException out of parseCAP and
                                        // everything gathered so far is lost. The UIVersion under
                                        // MSTrackerLinkage behaves the same way.
                                        dev_cap._4GConfigUIVersion = Integer.parseInt(text);
                                    }else if ("Power".equalsIgnoreCase(ele.getName())){
                                        Iterator PowerIt = ele.elementIterator();
                                        while(PowerIt.hasNext()) {
                                            ele = (Element) PowerIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())) {
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.PowerSupport = true;
                                                }
                                            } else if ("Low".equalsIgnoreCase(ele.getName())) {
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.PowerLow = true;
                                                }
                                            }
                                        }
                                    }else if ("Card".equalsIgnoreCase(ele.getName())){
                                        // Card contributes CardSupport and CardCut, each raised
                                        // only by "true".
                                        Iterator CardIt = ele.elementIterator();
                                        while(CardIt.hasNext()){
                                            ele = (Element) CardIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.CardSupport = true;
                                                }
                                            }else if ("Cut".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.CardCut = true;
                                                }
                                            }
                                        }
                                    }
                                }

                        }else if ("AIOverlay".equalsIgnoreCase(ele.getName())) {
    // AIOverlay has one flag each for Human, Face, DetectArea and PolygonRegion. These are
    // separate from the PolygonRegion flag read under DetectRegion.
    Iterator PowerIt = ele.elementIterator();
    while(PowerIt.hasNext()) {
        ele = (Element) PowerIt.next();
        if ("Human".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayHuman = true;
            }
        } else if ("Face".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayFace = true;
            }
        } else if ("DetectArea".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayDetectArea = true;
            }
        } else if ("PolygonRegion".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayPolygonRegion = true;
            }
        }
    }
}else if ("DetectRegion".equalsIgnoreCase(ele.getName())) {
    // DetectRegion within FunctionList covers line crossing and polygon regions. MaxLine is its
    // one numeric value, and text that does not parse is ignored without a trace.
    Iterator PowerIt = ele.elementIterator();
    while(PowerIt.hasNext()) {
        ele = (Element) PowerIt.next();
        if ("TraverseLine".equalsIgnoreCase(ele.getName())) {
            Iterator lineIt = ele.elementIterator();
            while(lineIt.hasNext()) {
                ele = (Element) lineIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.TraverseLine = true;
                    }
                }
            }
        }else if ("PolygonRegion".equalsIgnoreCase(ele.getName())) {
            Iterator regionIt = ele.elementIterator();
            while(regionIt.hasNext()) {
                ele = (Element) regionIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.PolygonRegion = true;
                    }
                }else if ("MaxLine".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    try {
                        dev_cap.PolygonRegionMaxLine = Integer.parseInt(ele_value);

                    }catch (Exception e){
                    }
                }
            }
        }

    }
} else if ("LightCapability".equalsIgnoreCase(ele.getName())) {
    // LightCapability and CarDetect below are containers whose Support child raises one flag.
    Iterator LightCapabilityIt = ele.elementIterator();
    while(LightCapabilityIt.hasNext()){
        ele = (Element) LightCapabilityIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.LightCapability = true;
            }
        }
    }
} else if ("CarDetect".equalsIgnoreCase(ele.getName())) {
    Iterator CarDetectIt = ele.elementIterator();
    while(CarDetectIt.hasNext()){
        ele = (Element) CarDetectIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.CarDetect = true;
            }
        }
    }
}else if ("AppUI".equalsIgnoreCase(ele.getName())) {
    // AppUI holds switches for app screens. It mixes boolean flags, the int PreviewVersion, the
    // three-state StorageCapacity and nested Support containers.
    Iterator AppUIIt = ele.elementIterator();
    while(AppUIIt.hasNext()){
        ele = (Element) AppUIIt.next();
        if ("EmailV2".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.EmailV2 = true;
            }
        }else if ("PreviewVersion".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            try {
                // PreviewVersion keeps its previous value when the text is not an int, and no
                // trace is printed.
                dev_cap.PreviewVersion = Integer.parseInt(ele_value);

            }catch (Exception e){

            }
        }else if ("AdvancePeopleTrack".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AdvancePeopleTrack = true;
            }
        }else if ("HidePreviewPeopleTrack".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.HidePreviewPeopleTrack = true;
            }
        }else if ("FlipSwitch".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.FlipSwitch = true;
            }
        }else if ("StorageCapacity".equalsIgnoreCase(ele.getName())){
            // StorageCapacity becomes "true" or "false" only for those words; any other text keeps
            // the previous value.
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.StorageCapacity = "true";
            } else if ("false".equalsIgnoreCase(ele_value)){
                dev_cap.StorageCapacity = "false";
            }
        }else if ("AIOTConfigV1".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AIOTConfigV1 = true;
            }
        }else if ("DigitZoom".equalsIgnoreCase(ele.getName())){
            Iterator DigitZoomIt = ele.elementIterator();
            while (DigitZoomIt.hasNext()){
                ele = (Element) DigitZoomIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    // Only an explicit "false" changes PTZDigitZoom, so a missing DigitZoom
                    // section or any other value keeps the model's default. PeoplePolygonRegion
                    // and StoragePercent work the same way.
                    if ("false".equalsIgnoreCase(ele_value)){
                        dev_cap.PTZDigitZoom = false;
                    }
                }
            }
        }else if ("DevEventSnapshot".equalsIgnoreCase(ele.getName())){
            Iterator DevEventSnapshotIt = ele.elementIterator();
            while (DevEventSnapshotIt.hasNext()){
                ele = (Element) DevEventSnapshotIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.DevEventSnapshot = true;
                    }
                }
            }
        }else if ("PeoplePolygonRegion".equalsIgnoreCase(ele.getName())){
            Iterator PeoplePolygonRegionIt = ele.elementIterator();
            while (PeoplePolygonRegionIt.hasNext()){
                ele = (Element) PeoplePolygonRegionIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    if ("false".equalsIgnoreCase(ele_value)){
                        dev_cap.PeoplePolygonRegion = false;
                    }
                }
            }
        }else if ("StoragePercent".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("false".equalsIgnoreCase(ele_value)){
                dev_cap.StoragePercent = false;
            }
        }else if ("AirAudioLightAlarmV1".equalsIgnoreCase(ele.getName())){
            Iterator AirAudioLightAlarmV1Iterator = ele.elementIterator();
            while (AirAudioLightAlarmV1Iterator.hasNext()) {
                ele = (Element) AirAudioLightAlarmV1Iterator.next();
                if ("Version".equalsIgnoreCase(ele.getName())){
                    String text = ele.getText();
                    try {
                        // The Version child is parsed into AirAudioLightAlarmV1, and bad text
                        // prints a trace and leaves the field unchanged. TimeMode under Defense
                        // below works the same way.
                        dev_cap.AirAudioLightAlarmV1 = Integer.parseInt(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if ("AutoHighBright".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AutoHighBright = true;
            }
        }else if ("Defense".equalsIgnoreCase(ele.getName())){
            Iterator DefenseIterator = ele.elementIterator();
            while (DefenseIterator.hasNext()){
                ele = (Element) DefenseIterator.next();
                if ("TimeMode".equalsIgnoreCase(ele.getName())){
                    String text = ele.getText();
                    try {
                        dev_cap.TimeMode = Integer.parseInt(text);

                    } catch ( Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
} else if ("GasDetection".equalsIgnoreCase(ele.getName())) {
    // GasDetection here sets GasDetection, while the same tag under Push sets PushGasDetection.
    Iterator CarDetectIt = ele.elementIterator();
    while(CarDetectIt.hasNext()){
        ele = (Element) CarDetectIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.GasDetection = true;
            }
        }
    }
} else if ("AwakeSchedule".equalsIgnoreCase(ele.getName())) {
    // AwakeSchedule, NightLedEnable, AlarmOutPlan and PlaybackSpeed are containers whose Support
    // child raises one flag each.
    Iterator AwakeScheduleIt = ele.elementIterator();
    while(AwakeScheduleIt.hasNext()){
        ele = (Element) AwakeScheduleIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AwakeSchedule = true;
            }
        }
    }
} else if ("FullDuplexTalkback".equalsIgnoreCase(ele.getName())) {
    Iterator FullDuplexTalkbackIt = ele.elementIterator();
    while(FullDuplexTalkbackIt.hasNext()){
        ele = (Element) FullDuplexTalkbackIt.next();
        // Full duplex talkback is read from a child named Config rather than Support.
        if ("Config".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.FullDuplexTalkback = true;
            }
        }
    }
} else if ("NightLedEnable".equalsIgnoreCase(ele.getName())) {
    Iterator NightLedEnableIt = ele.elementIterator();
    while(NightLedEnableIt.hasNext()){
        ele = (Element) NightLedEnableIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.NightLed = true;
            }
        }
    }
} else if ("MotionTrack".equalsIgnoreCase(ele.getName())) {
    // MotionTrack reports tracking support and, separately, PreviewHideButton, both raised only by
    // "true".
    Iterator MotionTrackIt = ele.elementIterator();
    while(MotionTrackIt.hasNext()){
        ele = (Element) MotionTrackIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.MotionTrack = true;
            }
        }else if ("PreviewHideButton".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.PreviewHideButton = true;
            }
        }
    }
} else if ("MSTrackerLinkage".equalsIgnoreCase(ele.getName())) {
    Iterator MSTrackerLinkageIt = ele.elementIterator();
    while(MSTrackerLinkageIt.hasNext()){
        ele = (Element) MSTrackerLinkageIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.MSTrackerLinkage = true;
            }
        }else if ("UIVersion".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            dev_cap.UIVersion = Integer.parseInt(ele_value);
        }
    }
} else if ("AlarmOutPlan".equalsIgnoreCase(ele.getName())) {
    Iterator AlarmOutPlanIt = ele.elementIterator();
    while(AlarmOutPlanIt.hasNext()){
        ele = (Element) AlarmOutPlanIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.isAlarmOutPlan = true;
            }
        }
    }
}
else if ("PlaybackSpeed".equalsIgnoreCase(ele.getName())) {
Iterator speedIt = ele.elementIterator();
while(speedIt.hasNext()){
        ele = (Element) speedIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.playbackSpeedSupport = true;
        }
        }
}
}else if ("AEC".equalsIgnoreCase(ele.getName())){
    // Every child of AEC is checked regardless of its name. The text must be exactly lowercase
    // "true", because equals is used here instead of equalsIgnoreCase.
    Iterator aecIt = ele.elementIterator();
    while (aecIt.hasNext()){
        String text = ((Element)aecIt.next()).getText();
        if ("true".equals(text)){
            dev_cap.AECSupport = true;
        }
    }
} else if ("Protocol".equalsIgnoreCase(ele.getName())) {
// Protocol lists protocol entries; P6SMessageV2 and P6SOperations are each read from their Support
// child.
Iterator ProtocolIt = ele.elementIterator();
while(ProtocolIt.hasNext()){
        ele = (Element) ProtocolIt.next();
        if ("P6SMessageV2".equalsIgnoreCase(ele.getName())){

        Iterator ProtocolIt1 = ele.elementIterator();
        while(ProtocolIt1.hasNext()){
        ele = (Element) ProtocolIt1.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.P6SMessageV2 = true;
        }
        }
        }

        }else if ("P6SOperations".equalsIgnoreCase(ele.getName())){
                    Iterator P6SOperationsIt = ele.elementIterator();
        while(P6SOperationsIt.hasNext()){
        ele = (Element) P6SOperationsIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.P6SOperations = true;
        }
        }
        }

        }
        }
        }else if ("CloudUpgrade".equalsIgnoreCase(ele.getName())) {
// CloudUpgrade contributes only OneKey, read directly from the text of that child.
Iterator CloudUpgradeIt = ele.elementIterator();
while(CloudUpgradeIt.hasNext()){
        ele = (Element) CloudUpgradeIt.next();
        if ("OneKey".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.OneKey = true;
        }
        }
        }
        }else if ("Push".equalsIgnoreCase(ele.getName())){
                    // Push lists event types, mostly as containers whose Support child sets one
                    // flag. Several tags that also appear elsewhere get a Push-prefixed field
                    // here, such as FaceCapture, LPR, TraverseLine, GasDetection and CarDetect.
                    Iterator CloudUpgradeIt = ele.elementIterator();
        while(CloudUpgradeIt.hasNext()){
    ele = (Element) CloudUpgradeIt.next();
    if ("SubscribeByChannel".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.SubscribeByChannel = true;
                }
            }
        }

    }else if ("Offline".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Offline = true;
                }
            }
        }

    }else if ("FaceCapture".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushFaceCapture = true;
                }
            }
        }

    }else if ("LPR".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushLPR = true;
                }
            }
        }

    }else if ("LowerPower".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            // LowerPower has two threshold children instead of Support: Than10 sets pushPower10
            // and Than20 sets pushPower20.
            if ("Than10".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.pushPower10 = true;
                }
            }else   if ("Than20".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.pushPower20 = true;
                }
            }
        }

    }else if ("Online".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Online = true;
                }
            }
        }

    }else if ("DiskError".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DiskError = true;
                }
            }
        }

    }else if ("DiskFull".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DiskFull = true;
                }
            }
        }

    }else if ("IlleagalAccess".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.IlleagalAccess = true;
                }
            }
        }

    }else if ("Restore".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Restore = true;
                }
            }
        }

    }else if ("EncodeError".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.EncodeError = true;
                }
            }
        }

    }else if ("IPConflict".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.IPConflict = true;
                }
            }
        }

    }else if ("Motion".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Motion = true;
                }
            }
        }

    }else if ("VideoLost".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoLost = true;
                }
            }
        }

    }else if ("AILineCross".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AILineCross = true;
                }
            }
        }

    }else if ("VideoException".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoException = true;
                }
            }
        }

    }else if ("AlarmIn".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AlarmIn = true;
                }
            }
        }

    }else if ("SystemMessage".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.SystemMessage = true;
                }
            }
        }

    }else if ("Facedetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Facedetect = true;
                }
            }
        }

    }else if ("AITraversePlane".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AITraversePlane = true;
                }
            }
        }

    }

    else if ("AIFieldInvade".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIFieldInvade = true;
                }
            }
        }

    }else if ("AIPIR".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIPIR = true;
                }
            }
        }

    }else if ("HumanShape".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.HumanShape = true;
                }
            }
        }

    }else if ("ExceptionTemperature".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ExceptionTemperature = true;
                }
            }
        }

    }else if ("BlackList".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.BlackList = true;
                }
            }
        }

    }else if ("AITripWire".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AITripWire = true;
                }
            }
        }

    }else if ("AICarDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AICarDetect = true;
                }
            }
        }

    } else if ("AIFlameDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIFlameDetect = true;
                }
            }
        }

    }else if ("AIQiutPostDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIQiutPostDetect = true;
                }
            }
        }

    }else if ("LowVoltage".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.LowVoltage = true;
                }
            }
        }

    }else if ("PoisonAirAI".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PoisonAirAI = true;
                }
            }
        }

    }else if ("Key2Call".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                // Key2Call under Push sets Key2Call, separate from the Function_Key2Call set under
                // FunctionList.
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Key2Call = true;
                }
            }
        }

    }else if ("HighPriority".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.HighPriority = true;
                }
            }
        }

    }else if ("WakeUp".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.WakeUp = true;
                }
            }
        }

    }else if ("FaceTemp".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FaceTemp = true;
                }
            }
        }

    }else if ("VideoShelter".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoShelter = true;
                }
            }
        }

    }else if ("CryDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.CryDetect = true;
                }
            }
        }

    }else if ("TraverseLine".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    // TraverseLine here sets PushTraverseLine, so it does not touch the
                    // TraverseLine flag read under DetectRegion.
                    dev_cap.PushTraverseLine = true;
                }
            }
        }

    }else if ("PassengerFlowUpperLimit".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowUpperLimit = true;
                }
            }
        }

    }else if ("PassengerFlowBackToNormal".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowBackToNormal = true;
                }
            }
        }

    }else if ("FaceDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushFaceDetect = true;
                }
            }
        }

    }else if ("GasDetection".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushGasDetection = true;
                }
            }
        }

    }else if ("CarDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushCarDetect = true;
                }
            }
        }

    }else if ("FireDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FireDetect = true;
                }
            }
        }

    }else if ("ElectronicFence".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ElectronicFence = true;
                }
            }
        }

    }else if ("TraversePlane".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.TraversePlane = true;
                }
            }
        }

    }else if ("PassengerFlowStatistics".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowStatistics = true;
                }
            }
        }

    }else if ("PassengerFlowStatistics".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowStatistics = true;
                }
            }
        }

    }
    else if ("ObjectTrack".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ObjectTrack = true;
                }
            }
        }

    }
    else if ("DetectRegion".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DetectRegion = true;
                }
            }
        }

    }
    else if ("OffDutyDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.OffDutyDetect = true;
                }
            }
           else if ("OffDutyCount".equalsIgnoreCase(ele.getName())){
                // OffDutyDetect also reports OffDutyCount, checked next to Support within the same
                // container.
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.OffDutyCount = true;
                }
            }

        }

    }  else if ("FallDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FallDetect = true;
                }
            }

        }

    }    else if ("PetDetect".equalsIgnoreCase(ele.getName())) {
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while (CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())) {
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)) {
                    // PetDetect sets PushPetDetect.
                    dev_cap.PushPetDetect = true;
                }
            }
        }
    }
        }
            } else if ("AudioAlarmPara".equalsIgnoreCase(ele.getName())) {
        // AudioAlarmPara is read only for its Plan container, whose Support child sets
        // AudioAlarmParaPlan.
        Iterator AudioAlarmParaIt = ele.elementIterator();
        while (AudioAlarmParaIt.hasNext()) {
            ele = (Element) AudioAlarmParaIt.next();
            if ("Plan".equalsIgnoreCase(ele.getName())) {
                Iterator AudioAlarmParaIt_child = ele.elementIterator();
                while (AudioAlarmParaIt_child.hasNext()) {
                    ele = (Element) AudioAlarmParaIt_child.next();
                    if ("Support".equalsIgnoreCase(ele.getName())) {
                        String ele_value = ele.getText();
                        if ("true".equalsIgnoreCase(ele_value)) {
                            dev_cap.AudioAlarmParaPlan = true;
                        }
                    }
                }
            }
        }
    } else if ("Push".equalsIgnoreCase(ele.getName())) {
        Iterator AudioAlarmParaIt = ele.elementIterator();
        while (AudioAlarmParaIt.hasNext()) {
            ele = (Element) AudioAlarmParaIt.next();
            if ("Key2Call".equalsIgnoreCase(ele.getName())) {
                Iterator AudioAlarmParaIt_child = ele.elementIterator();
                while (AudioAlarmParaIt_child.hasNext()) {
                    ele = (Element) AudioAlarmParaIt_child.next();
                    if ("Support".equalsIgnoreCase(ele.getName())) {
                        String ele_value = ele.getText();
                        if ("true".equalsIgnoreCase(ele_value)) {
                            dev_cap.Key2Call = true;
                        }
                    }
                }
            }
        }
    }
}
                    }else if ("AlarmOutCount".equalsIgnoreCase(ele.getName())){
                        // AlarmOutCount is true only for the exact text "1"; a count such as "2"
                        // or "0" leaves it unset.
                        String AlarmOutCount = ele.getText();
                        if ("1".equalsIgnoreCase(AlarmOutCount)){
                            dev_cap.AlarmOutCount = true;
                        }
                    }else if ("XVRChnResource".equalsIgnoreCase(ele.getName())){
                        // XVRChnResource gives the AChNum, DChNum and DChStart integers. Text that
                        // does not parse is ignored silently and leaves that field unchanged.
                        Iterator iterator1 = ele.elementIterator();
                        while(iterator1.hasNext()){
                            ele = (Element) iterator1.next();
                            if ("AChNum".equalsIgnoreCase(ele.getName())){
                                String AChNum = ele.getText();
                                try{
                                    dev_cap.AChNum = Integer.parseInt(AChNum);
                                }catch (Exception e){
                                }

                            }else if ("DChNum".equalsIgnoreCase(ele.getName())){
                                String DChNum = ele.getText();
                                try{
                                    dev_cap.DChNum = Integer.parseInt(DChNum);
                                }catch (Exception e){
                                }
                            }else if ("DChStart".equalsIgnoreCase(ele.getName())){
                                String DChStart = ele.getText();
                                try{
                                    dev_cap.DChStart = Integer.parseInt(DChStart);
                                }catch (Exception e){
                                }
                            }
                        }
                    }
                    else if ("SubHistoryStreamSupport".equalsIgnoreCase(ele.getName())){
                        // SubHistoryStreamSupport is stored as raw text; parseNVRCap reads the
                        // same element from a Device reply on its own.
                        String AChNum = ele.getText();
                        dev_cap.SubHistoryStreamSupport = AChNum;
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Null only when the root is not Device or reading failed. Other exceptions, such as
        // NoSuchElementException or an unguarded NumberFormatException, leave the method instead
        // of producing a partial result.
        return dev_cap;
    }

	/**
	 * Returns null when the root is not WIFIAccessPointList or the document cannot be read;
	 * otherwise it returns one entry per child.
	 */
	public static List<APListVO> parseWIFIList(String xml) {
		List<APListVO> wifiList = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	// str2Is is called outside the try, so anything it throws is not handled by the
    	// DocumentException catch.
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("WIFIAccessPointList".equalsIgnoreCase(ele.getName())) {
				wifiList = new ArrayList<APListVO>();
				Iterator iterator = ele.elementIterator();
				while (iterator.hasNext()) {
					Element et_1 = (Element) iterator.next();
					// An APListVO is added for every child, but only WIFIAccessPoint children have
					// the SSID and signal filled; the signal stays text.
					APListVO vo = new APListVO();
					if ("WIFIAccessPoint".equalsIgnoreCase(et_1.getName())) {
    	    			Iterator iterator_2 = et_1.elementIterator();
    	    			while (iterator_2.hasNext()) {
    	    				Element et_2 = (Element) iterator_2.next();
    	    				if ("SSID".equalsIgnoreCase(et_2.getName())) {
    	    					vo.setSsid(et_2.getText());
    	    				} else
    	    				if ("SignalValue".equalsIgnoreCase(et_2.getName())) {
    	    					vo.setSignal(et_2.getText());
	    					}
	    				}
	    			}
					wifiList.add(vo);
				}
			} else {
				wifiList = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return wifiList;
	}
	
	/**
	 * Returns null when the root is not Motion or the document cannot be read. Trigger actions,
	 * the time schedule and detection regions are flattened into fields of one MOVE. Flags start
	 * at the defaults and are only raised, except push, which follows the text.
	 */
	public static MOVE parseMove(String xml) {
		MOVE move = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("Motion".equalsIgnoreCase(ele.getName())) {
				move = new MOVE();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Enable".equalsIgnoreCase(et_1.getName())) {//enable
    					if ("true".equalsIgnoreCase(et_1.getText())) {
    						move.enable = true;
    					}
    				} else if ("Senstive".equalsIgnoreCase(et_1.getName())) {//senstive
    					// Senstive is the element name as matched here, and its value stays text.
    					move.senstive = et_1.getText();
					} else if ("Trigger".equalsIgnoreCase(et_1.getName())) {//trigger
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Mail".equalsIgnoreCase(et_2.getName())) {
								// Mail, Ftp, FullScreen and BeepAlert are read from their first
								// child only, whatever its name. One without children throws
								// NoSuchElementException, which is not caught here.
								String mail = et_2.elementIterator().next().getText();
								if ("true".equalsIgnoreCase(mail)) {
									move.mail = true;
								}
							} else if ("Ftp".equalsIgnoreCase(et_2.getName())) {
								String ftp = et_2.elementIterator().next().getText();
								if ("true".equalsIgnoreCase(ftp)) {
									move.ftp = true;
								}
							} else if ("Snapshot".equalsIgnoreCase(et_2.getName())) {
								// Snapshot and Record below each give an enable flag plus a mask
								// string copied as sent.
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.snapshot = true;
										}
									} else if ("SnapshotMask".equalsIgnoreCase(et_3.getName())) {
										move.snapshotMask = et_3.getText();
									}
								}
							} else if ("Record".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.record = true;
										}
									} else if ("RecordMask".equalsIgnoreCase(et_3.getName())) {
										move.recordMask = et_3.getText();
									}
								}
							} else if ("PTZ".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.ptz = true;
										}
									} else if ("PTZActionList".equalsIgnoreCase(et_3.getName())) {
										Iterator iterator_4 = et_3.elementIterator();
										// ptzList is replaced by a new list for each
										// PTZActionList. Every child of it, whatever its name,
										// adds one PTZAction built from ChannelID, ActionName and
										// ActionNum.
										move.ptzList = new ArrayList<MOVE.PTZAction>();
										while (iterator_4.hasNext()) {
											Element et_4 = (Element) iterator_4.next();
											Iterator iterator_5 = et_4.elementIterator();
											MOVE.PTZAction ptzaction = new MOVE.PTZAction();
											while (iterator_5.hasNext()) {
												Element et_5 = (Element) iterator_5.next();
												if ("ChannelID".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ChannelID = et_5.getText();
												} else if ("ActionName".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ActionName = et_5.getText();
												} else if ("ActionNum".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ActionNum = et_5.getText();
												}
											}
											move.ptzList.add(ptzaction);
										}
									}
								}
							} else if ("FullScreen".equalsIgnoreCase(et_2.getName())) {
								String fullScreen = et_2.elementIterator().next().getText();
								if ("true".equalsIgnoreCase(fullScreen)) {
									move.fullScreen = true;
								}
							} else if ("BeepAlert".equalsIgnoreCase(et_2.getName())) {//beepAlert
								String alarmOut = et_2.elementIterator().next().getText();
								if ("true".equalsIgnoreCase(alarmOut)) {
									// BeepAlert sets the AlarmOut field.
									move.AlarmOut = true;
								}
							} else if ("Push".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										// push is a three-state string: "true" or "false" for
										// those words, and otherwise unchanged.
										if ("true".equalsIgnoreCase(et_3.getText()+"")) {
											move.push = "true";
										} else if ("false".equalsIgnoreCase(et_3.getText()+"")) {
											move.push = "false";
										}
									} 
								}
							}
						}
					} else if ("Schedule".equalsIgnoreCase(et_1.getName())) {//schedule
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("AllDay".equalsIgnoreCase(et_2.getName())) {//allday
								if ("true".equalsIgnoreCase(et_2.getText())) {
									move.allday = true;
								}
							} else if ("TimeBlockList".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									// TimeBlock_0 to TimeBlock_6 are copied as raw text into
									// matching fields, and other names in the list are ignored.
									if ("TimeBlock_0".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_0 = et_3.getText();
									} else if ("TimeBlock_1".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_1 = et_3.getText();
									} else if ("TimeBlock_2".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_2 = et_3.getText();
									} else if ("TimeBlock_3".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_3 = et_3.getText();
									} else if ("TimeBlock_4".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_4 = et_3.getText();
									} else if ("TimeBlock_5".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_5 = et_3.getText();
									} else if ("TimeBlock_6".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_6 = et_3.getText();
									}
								}
							}
						}
					} else if ("MotionRegionList".equalsIgnoreCase(et_1.getName())) {//MotionRegionList
						Iterator iterator_2 = et_1.elementIterator();
						// regionList is created as soon as MotionRegionList appears, so an empty
						// list means the section was present without regions.
						move.regionList = new ArrayList<MOVE.Region>();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Region".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								MOVE.Region region = new MOVE.Region();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("ID".equalsIgnoreCase(et_3.getName())) {
										// isRegion turns true once any Region has an ID child,
										// even if its coordinates are missing; coordinates stay
										// text.
										move.isRegion = true;
										region.ID = et_3.getText();
									} else if ("TopLeftX".equalsIgnoreCase(et_3.getName())) {
										region.TopLeftX = et_3.getText();
									} else if ("TopLeftY".equalsIgnoreCase(et_3.getName())) {
										region.TopLeftY = et_3.getText();
									} else if ("BottomRightX".equalsIgnoreCase(et_3.getName())) {
										region.BottomRightX = et_3.getText();
									} else if ("BottomRightY".equalsIgnoreCase(et_3.getName())) {
										region.BottomRightY = et_3.getText();
									}
								}
								move.regionList.add(region);
							}
						}
					}
				}
			} else {
				move = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return move;
	}
	
	/**
	 * Returns null when the root is not MotionRegionListV2 or the document cannot be read.
	 * RegionX_0 to RegionX_11, twelve fields in all, are copied as raw text, and other children
	 * are ignored.
	 */
	public static MOVE_REGIONSV2 parseMoveRegionsV2(String xml) {
		MOVE_REGIONSV2 move = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("MotionRegionListV2".equalsIgnoreCase(ele.getName())) {
				move = new MOVE_REGIONSV2();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("RegionX_0".equalsIgnoreCase(et_1.getName())) {
    					move.RegionX_0 = et_1.getText();
    				} else if ("RegionX_1".equalsIgnoreCase(et_1.getName())) {
    					move.RegionX_1 = et_1.getText();
					} else if ("RegionX_2".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_2 = et_1.getText();
					} else if ("RegionX_3".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_3 = et_1.getText();
					} else if ("RegionX_4".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_4 = et_1.getText();
					} else if ("RegionX_5".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_5 = et_1.getText();
					} else if ("RegionX_6".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_6 = et_1.getText();
					} else if ("RegionX_7".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_7 = et_1.getText();
					} else if ("RegionX_8".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_8 = et_1.getText();
					} else if ("RegionX_9".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_9 = et_1.getText();
					} else if ("RegionX_10".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_10 = et_1.getText();
					} else if ("RegionX_11".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_11 = et_1.getText();
					}
				}
			} else {
				move = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return move;
	}
	
	/**
	 * Never returns null: a wrong root or unreadable text gives an empty list.
	 */
	public static List<UPDATE_FIRMWARE> parseFirmwares(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	List<UPDATE_FIRMWARE> list = new ArrayList<UPDATE_FIRMWARE>();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("FirmwareList".equalsIgnoreCase(ele.getName())) {
				Iterator iterator = ele.elementIterator();
				while (iterator.hasNext()) {
					Element et_1 = (Element) iterator.next();
					// A firmware object is added for every child, but only Firmware children have
					// Name, Version, TotalSize and the descriptions filled.
					UPDATE_FIRMWARE firmware = new UPDATE_FIRMWARE();
					if ("Firmware".equalsIgnoreCase(et_1.getName())) {
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Name".equalsIgnoreCase(et_2.getName())) {
								firmware.Name = et_2.getText();
							} else if ("Version".equalsIgnoreCase(et_2.getName())) {
								firmware.Version = et_2.getText();
	    	    			} else if ("TotalSize".equalsIgnoreCase(et_2.getName())) {
	    	    				firmware.TotalSize = et_2.getText();
	    	    			} else if ("Desc".equalsIgnoreCase(et_2.getName())) {
	    	    				try {
									// getText already resolves one level of entities, so this
									// replace handles markup that was escaped twice. For example,
									// "&amp;lt;langCn&amp;gt;A&amp;lt;/langCn&amp;gt;" reads as
									// "&lt;langCn&gt;A&lt;/langCn&gt;", which becomes
									// "<LANG><langCn>A</langCn></LANG>". Wrapping the text in LANG
									// gives the sibling language tags a single root so they can be
									// parsed.
									String langs = "<LANG>" + et_2.getText().replace("&lt;", "<").replace("&gt;", ">") + "</LANG>";
									// parseLangCn and parseLangEn each parse the wrapped text
									// again and return "" when it cannot be read or lacks their
									// tag. The surrounding catch swallows any other exception, so
									// one bad description does not drop the firmware entry.
									firmware.langCn = parseLangCn(langs);
									firmware.langEn = parseLangEn(langs);
								} catch(Exception e){}
	    	    			}
	    				}
						list.add(firmware);
	    			}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the text of the first langCn child of a LANG root, or "" when the root is different,
	 * the tag is absent or the text cannot be parsed. For
	 * "<LANG><langEn>B</langEn><langCn>A</langCn></LANG>" it returns "A".
	 */
	public static String parseLangCn(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("LANG".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("langCn".equalsIgnoreCase(et_1.getName())) {
    					return et_1.getText();
    				}
    			}
			} else {
				return "";
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
		
	/**
	 * Mirror of parseLangCn for the langEn tag: the same input returns "B", and every failure
	 * returns "".
	 */
	public static String parseLangEn(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("LANG".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("langEn".equalsIgnoreCase(et_1.getName())) {
    					return et_1.getText();
    				}
    			}
			} else {
				return "";
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Always returns an object, so a wrong root or unreadable text looks like a status with
	 * default fields. The root and one of its children are both named Status.
	 */
	public static UPDATE_STATUS parseUpdateStatus(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	UPDATE_STATUS status = new UPDATE_STATUS();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("Status".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Status".equalsIgnoreCase(et_1.getName())) {
    					status.Status = et_1.getText();
    				} else if ("TotalSize".equalsIgnoreCase(et_1.getName())) {
    					try {
    						// TotalSize and SentSize fall back to 0 when not numeric, so "1024"
    						// and "abc" give a TotalSize of 1024 and a SentSize of 0.
    						status.TotalSize = Integer.parseInt(et_1.getText());
    					} catch (Exception e) {
    						status.TotalSize = 0;
    					}
    				} else if ("SentSize".equalsIgnoreCase(et_1.getName())) {
    					try {
    						status.SentSize = Integer.parseInt(et_1.getText());
    					} catch (Exception e) {
    						status.SentSize = 0;
    					}
    				} else if ("Passport".equalsIgnoreCase(et_1.getName())) {
    					status.Passport = et_1.getText();
    				}
    			}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Returns null when the root is not AutoMaintenance and also when reading fails; unlike the
	 * other parsers, the failure is not printed.
	 */
	public static AutoMaintenance paseAutoMaintenance(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	AutoMaintenance autoMaintenance = null;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("AutoMaintenance".equalsIgnoreCase(ele.getName())) {
				autoMaintenance = new AutoMaintenance();
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Enable".equalsIgnoreCase(et_1.getName())){//enable
    					if ("true".equalsIgnoreCase(et_1.getText())) {
    						autoMaintenance.enable = true;
    					}
    				}else if ("Mode".equalsIgnoreCase(et_1.getName())) {
    					autoMaintenance.Mode = et_1.getText();
    				}else if ("WeekDayMask".equalsIgnoreCase(et_1.getName())) {
    					autoMaintenance.WeekDayMask = et_1.getText();
					}else if ("MaintemanceTime".equalsIgnoreCase(et_1.getName())) {
						autoMaintenance.MaintemanceTime = et_1.getText();
					}
    			}
			}
		} catch (DocumentException e) {
			autoMaintenance = null;
		}
		return autoMaintenance;
	}

	/**
	 * Always returns an object, so callers see default fields rather than null for a wrong root or
	 * unreadable text.
	 */
	public static UPDATE_RESULT parseUpdateResult(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	UPDATE_RESULT result = new UPDATE_RESULT();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("UpgradeStatus".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Status".equalsIgnoreCase(et_1.getName())) {
    					result.Status = et_1.getText();
    				} else if ("Passport".equalsIgnoreCase(et_1.getName())) {
    					result.Passport = et_1.getText();
    				} else if ("FirmwareName".equalsIgnoreCase(et_1.getName())) {
    					result.FirmwareName = et_1.getText();
    				}
    			}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns null when the root is not IPAddress or the document cannot be read. The DHCP and DNS
	 * blocks are flattened into fields prefixed DHCP_ and DNS_, and every value stays text.
	 */
	public static IPADDRESS parseIPAddress(String xml) {
		IPADDRESS ipaddress = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("IPAddress".equalsIgnoreCase(ele.getName())) {
				ipaddress = new IPADDRESS();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("ipVersion".equalsIgnoreCase(et_1.getName())) {
    					ipaddress.ipVersion = et_1.getText();
    				} else if ("ipAddress".equalsIgnoreCase(et_1.getName())) {
    					ipaddress.ipAddress = et_1.getText();
					} else if ("SubnetMask".equalsIgnoreCase(et_1.getName())) {
						ipaddress.SubnetMask = et_1.getText();
					} else if ("Gateway".equalsIgnoreCase(et_1.getName())) {
						ipaddress.Gateway = et_1.getText();
					} else if ("MacAddress".equalsIgnoreCase(et_1.getName())) {
						ipaddress.MacAddress = et_1.getText();
					} else if ("IPAdaptive".equalsIgnoreCase(et_1.getName())) {
						ipaddress.IPAdaptive = et_1.getText();
					} else if ("DHCP".equalsIgnoreCase(et_1.getName())) {
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Enable".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DHCP_Enable = et_2.getText();
							} else if ("Status".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DHCP_Status = et_2.getText();
							}
						}
	    			} else if ("DNS".equalsIgnoreCase(et_1.getName())) {
	    				Iterator iterator_2 = et_1.elementIterator();
	    				while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Enable".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_Enable = et_2.getText();
							} else if ("PrimaryDNS".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_PrimaryDNS = et_2.getText();
							} else if ("SecondaryDNS".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_SecondaryDNS = et_2.getText();
							}
						}
	    			}
    			}
			} else {
				ipaddress = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return ipaddress;
	}
    /**
     * This and the parsers below install only an entity resolver that returns empty input. They
     * return null when the root name differs or reading fails. The four NTP values are copied as
     * text.
     */
    public static TIME_NTP parseNTP(String response) {
        SAXReader saxReader = new SAXReader();
        // external entities and DTDs are never fetched; they resolve to empty content
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        TIME_NTP cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element ntp = doc.getRootElement();

            if (ntp.getName().equalsIgnoreCase("NTP")) {
                cell = new TIME_NTP();
                Iterator<Element> it = ntp.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        cell.Enable = node.getText();
                    } else if (node.getName().equalsIgnoreCase("ServerName")) {
                        cell.ServerName = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeZone")) {
                        cell.TimeZone = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeSyncInterval")) {
                        cell.TimeSyncInterval = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is SnapshotConfig; the five snapshot settings are copied as
     * text.
     */
    public static GRAPTH parseGRAPTH(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        GRAPTH cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element SnapshotConfig = doc.getRootElement();

            if (SnapshotConfig.getName().equalsIgnoreCase("SnapshotConfig")) {
                Iterator<Element> it = SnapshotConfig.elementIterator();
                cell = new GRAPTH();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("ResolutionWidth")) {
                        cell.ResolutionWidth = node.getText();
                    } else if (node.getName().equalsIgnoreCase("ResolutionHeight")) {
                        cell.ResolutionHeight = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Quality")) {
                        cell.Quality = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SnapshotCount")) {
                        cell.SnapshotCount = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SnapshotIntervalTime")) {
                        cell.SnapshotIntervalTime = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is RecordInfoByMonth. RecordInfo is copied as text, and a
     * repeated RecordInfo keeps the last value.
     */
    public static RECORD_MONTH parseRecordMonth(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        RECORD_MONTH cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element RecordInfoByMonth = doc.getRootElement();

            if (RecordInfoByMonth.getName().equalsIgnoreCase("RecordInfoByMonth")) {
                Iterator<Element> it = RecordInfoByMonth.elementIterator();
                cell = new RECORD_MONTH();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("RecordInfo")) {
                        cell.RecordInfo = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Never returns null. Records are read from RecordInfoByDay, then RecordInfoList, then each
     * RecordInfo, so RecordInfo elements placed directly under the root are not read.
     */
    public static List<RECORD_DAY> parseRecordDayList(String response) {
        List<RECORD_DAY> list = new ArrayList<>();

        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element RecordInfoByMonth = doc.getRootElement();

            if (RecordInfoByMonth.getName().equalsIgnoreCase("RecordInfoByDay")) {
                Iterator<Element> it = RecordInfoByMonth.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("RecordInfoList")) {
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            // A RECORD_DAY is built for every child of RecordInfoList, but only
                            // those named RecordInfo are added to the list.
                            RECORD_DAY day = new RECORD_DAY();
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("RecordInfo")) {
                                Iterator<Element> subSubIt = node2.elementIterator();
                                while (subSubIt.hasNext()) {
                                    Element node3 = subSubIt.next();
                                    if (node3.getName().equalsIgnoreCase("Channel")) {
                                        day.Channel = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("RecordType")) {
                                        day.RecordType = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("StartTime")) {
                                        day.StartTime = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("EndTime")) {
                                        day.EndTime = node3.getText();
                                    }

                                }

                                list.add(day);
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * Returns null unless the root is Time; the format strings and the system time are copied
     * without parsing.
     */
    public static TIME parseTime(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        TIME cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element Time = doc.getRootElement();

            if (Time.getName().equalsIgnoreCase("Time")) {
                Iterator<Element> it = Time.elementIterator();
                cell = new TIME();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("DateTimeFormat")) {
                        cell.DateTimeFormat = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeFormat")) {
                        cell.TimeFormat = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SystemTime")) {
                        cell.SystemTime = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is AudioStream; the input method, codec and both volumes are
     * copied as text without range checks.
     */
    public static AUDIO parseAudio(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        AUDIO cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element AUDIO = doc.getRootElement();

            if (AUDIO.getName().equalsIgnoreCase("AudioStream")) {
                cell = new AUDIO();
                Iterator<Element> it = AUDIO.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("AudioInMethod")) {
                        cell.AudioInMethod = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioInCodec")) {
                        cell.AudioInCodec = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioInVolume")) {
                        cell.AudioInVolume = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioOutVolume")) {
                        cell.AudioOutVolume = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is DST. The enable flag, mode, time difference, and the
     * date-mode and week-mode start and stop values are copied as text.
     */
    public static DST parseDST(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        DST cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element DST = doc.getRootElement();

            if (DST.getName().equalsIgnoreCase("DST")) {
                cell = new DST();
                Iterator<Element> it = DST.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        cell.Enable = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Mode")) {
                        cell.Mode = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeDifference")) {
                        cell.TimeDifference = node.getText();
                    } else if (node.getName().equalsIgnoreCase("DateModeStart")) {
                        cell.DateModeStart = node.getText();
                    } else if (node.getName().equalsIgnoreCase("DateModeStop")) {
                        cell.DateModeStop = node.getText();
                    } else if (node.getName().equalsIgnoreCase("WeekModeStart")) {
                        cell.WeekModeStart = node.getText();
                    } else if (node.getName().equalsIgnoreCase("WeekModeStop")) {
                        cell.WeekModeStop = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is PTZConfigChannel. Enable is set to "true" only for that
     * word, while Address, Bitrate, Protocol and Speed stay text.
     */
    public static PTZCFG parsePTZ(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZCFG cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element PTZConfigChannel = doc.getRootElement();

            if (PTZConfigChannel.getName().equalsIgnoreCase("PTZConfigChannel")) {
                cell = new PTZCFG();
                Iterator<Element> it = PTZConfigChannel.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        if (node.getText().equalsIgnoreCase("true")) {
                            cell.Enable = "true";
                        }
                    } else if (node.getName().equalsIgnoreCase("Address")) {
                        cell.Address = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Bitrate")) {
                        cell.Bitrate = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Protocol")) {
                        cell.Protocol = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Speed")) {
                        cell.Speed = node.getText();
                    } else if (node.getName().equalsIgnoreCase("PTZProtocolList")) {
                        // Only ProtocolCount and a single ProtocolName are kept; with several
                        // PTZProtocol entries, the last ProtocolName read wins.
                        Iterator<Element> subIt = node.elementIterator();

                        while (subIt.hasNext()) {
                            Element subNode = subIt.next();
                            if (subNode.getName().equalsIgnoreCase("ProtocolCount")) {
                                cell.PTZProtocolList_ProtocolCount = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZProtocol")) {
                                Iterator<Element> ssubIt = subNode.elementIterator();
                                while (ssubIt.hasNext()) {
                                    Element ssubNode = ssubIt.next();
                                    if (ssubNode.getName().equalsIgnoreCase("ProtocolName")) {
                                        cell.PTZProtocolList_ProtocolName = ssubNode.getText();
                                    }
                                }
                            }
                        }
                    } else if (node.getName().equalsIgnoreCase("PTZWatch")) {
                        // PTZWatch settings are flattened into PTZWatch_ fields as text.
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element subNode = subIt.next();
                            if (subNode.getName().equalsIgnoreCase("Enable")) {
                                cell.PTZWatch_Enable = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("WatchMode")) {
                                cell.PTZWatch_WatchMode = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZActionType")) {
                                cell.PTZWatch_PTZActionType = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZActionID")) {
                                cell.PTZWatch_PTZActionID = subNode.getText();
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Parses the text and hands the root to listNodes for logging. Nothing is returned, and a read
     * failure only prints a stack trace.
     */
    public static void parseAll(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document doc = null;
        try {
            doc = saxReader.read(HttpUtils.str2Is(response));
            Element rootNode = doc.getRootElement();
            listNodes(rootNode);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the tree depth-first, visiting each element before its children and the children in
     * document order, so recursion depth equals the document's nesting depth.
     */
    public static void listNodes(Element node) {
        android.util.Log.e("dev_osd", "当前节点的名称：" + node.getName());   //输出当前节点名称
        List<Attribute> listAttr = node.attributes();    //当前节点的所有属性的list
        for (Attribute attr : listAttr) {            //遍历当前结点的所有属性
            String name = attr.getName();        //属性名称
            String value = attr.getValue();        //属性值
            android.util.Log.e("dev_osd", "属性" + name + ":" + value);
        }

        if (!node.getTextTrim().equalsIgnoreCase("")) {     //当此节点内容不是纯空白
            android.util.Log.e("dev_osd", node.getName() + "：" + node.getText());
        }
        Iterator<Element> it = node.elementIterator();
        while (it.hasNext()) {
            Element subNode = it.next();
            listNodes(subNode);
        }
    }

    /**
     * Never returns null. There is one P2PV2 per P2P child of a P2PList root, with ID, UUID and
     * SubKey copied as text.
     */
    public static List<P2PV2> parseP2p(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<P2PV2> list = new ArrayList<>();

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("P2PList")) {
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    P2PV2 c;
                    if (node.getName().equalsIgnoreCase("P2P")) {
                        c = new P2PV2();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("ID")) {
                                c.id = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("UUID")) {
                                c.uuid = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("SubKey")) {
                                c.SubKey = node2.getText();
                            }
                        }
                        list.add(c);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }

        return list;
    }

    /**
     * Returns null when the root is not SnapshotFileList or reading fails, and a list, possibly
     * empty, otherwise; children not named SnapshotFile are skipped.
     */
    public static List<RemoteImageBean> parseRemoteImage(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<RemoteImageBean> list = null;

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("SnapshotFileList")) {
                list = new ArrayList<>();
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    RemoteImageBean c;
                    if (node.getName().equalsIgnoreCase("SnapshotFile")) {
                        c = new RemoteImageBean();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("PathName")) {
                                c.pathName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileName")) {
                                c.fileName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("SnapshotTime")) {
                                c.snapshotTime = node2.getText();
                            }
                        }
                        list.add(c);
                    }
                }
            }
            // Returning inside the try means a wrong root gives null, while a matching root
            // without SnapshotFile children gives an empty list.
            return list;
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Never returns null. Each RecordFile becomes an entry whose path, name, start and stop times
     * and size are kept as text.
     */
    public static List<RemoteRecordBean> parseRemoteRecord(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<RemoteRecordBean> list = new ArrayList<>();

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("RecordFileList")) {
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    RemoteRecordBean c;
                    if (node.getName().equalsIgnoreCase("RecordFile")) {
                        c = new RemoteRecordBean();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("PathName")) {
                                c.pathName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileName")) {
                                c.fileName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("StartTime")) {
                                c.startTime = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("StopTime")) {
                                c.stopTime = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileSize")) {
                                c.fileSize = node2.getText();
                            }
                        }
                        list.add(c);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }

        return list;
    }

    /**
     * Returns null unless the root is AudioAlarm. Enable is raised for "true" in any letter case
     * and otherwise keeps its default; Type, Delay and Volume stay text.
     */
    public static ALARM_AUDIO parseAlarmAudio(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        ALARM_AUDIO cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element AudioAlarm = doc.getRootElement();

            if (AudioAlarm.getName().equalsIgnoreCase("AudioAlarm")) {
                Iterator<Element> it = AudioAlarm.elementIterator();
                cell = new ALARM_AUDIO();

                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        if ("TRUE".equalsIgnoreCase(node.getText()) || "true".equalsIgnoreCase(node.getText()))
                            cell.Enable = true;
                    } else if (node.getName().equalsIgnoreCase("Type")) {
                        cell.Type = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Delay")) {
                        cell.Delay = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Volume")) {
                        cell.Volume = node.getText();
                    }
                }

            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is TimedCaptureConfig. The FTP and SD capture blocks each give
     * an enable string and an interval string.
     */
    public static CAPTURE parseCapture(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CAPTURE cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("TimedCaptureConfig")) {

                cell = new CAPTURE();
                Iterator<Element> it = root.elementIterator();

                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("TimedCaptureFTP")) {

                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element ssubNode = subIt.next();
                            if (ssubNode.getName().equalsIgnoreCase("Enable")) {
                                cell.TimedCaptureFTP_Enable = ssubNode.getText();
                            } else if (ssubNode.getName().equalsIgnoreCase("TimeInterval")) {
                                cell.TimedCaptureFTP_TimeInterval = ssubNode.getText();
                            }
                        }
                    } else if (node.getName().equalsIgnoreCase("TimedCaptureSD")) {

                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element ssubNode = subIt.next();

                            if (ssubNode.getName().equalsIgnoreCase("Enable")) {
                                cell.TimedCaptureSD_Enable = ssubNode.getText();
                            } else if (ssubNode.getName().equalsIgnoreCase("TimeInterval")) {
                                cell.TimedCaptureSD_TimeInterval = ssubNode.getText();
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * There are three outcomes. For a ResponseStatus root, it returns the text of the first child
     * element. For any other root, it returns that root's name. When reading fails, it returns
     * null. For
     * <ResponseStatus><requestURL>/a</requestURL><statusCode>0</statusCode></ResponseStatus> the
     * result is "/a", so child order decides which value comes back.
     */
    public static String getMyHttpXmlInfo(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document doc = null;
        Element element = null;
        try {
            doc = saxReader.read(HttpUtils.str2Is(response));
            element = doc.getRootElement();
            if (element.getName().equalsIgnoreCase("ResponseStatus")) {
                Iterator<Element> it = element.elementIterator();
                // A ResponseStatus with no child elements makes next() throw
                // NoSuchElementException, which the handler does not catch.
                element = it.next();
                return element.getText();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // element is still null only when read threw before the root was fetched.
        if (element == null) {
            return null;
        }

        return element.getName();
    }

    /**
     * Returns null unless the root is PTZAdvance. WatchEnable and CruiseEnable are copied as raw
     * text, whereas parsePtzAdvance2 keeps only "true" and also reads the preset ranges.
     */
    public static PTZADVANCE parsePtzAdvance(String xml) {
        SAXReader saxReader = new SAXReader();
        // External entities resolve to nothing
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZADVANCE ptz = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            if ("PTZAdvance".equalsIgnoreCase(rootElement.getName())) {
                ptz = new PTZADVANCE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("WatchEnable".equalsIgnoreCase(next.getName())) {
                        ptz.WatchEnable = next.getText();
                    } else if ("CruiseEnable".equalsIgnoreCase(next.getName())) {
                        ptz.CruiseEnable = next.getText();
                    }
                }

                // This early return gives the same object as the final return.
                return ptz;
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return ptz;
    }

    /**
     * Returns null unless the root is AlarmOutState; State is copied as text.
     */
    public static ALARM_OUT_STATE parseAlarmOutState(String xml){
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        ALARM_OUT_STATE alarmOutState = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            if ("AlarmOutState".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                alarmOutState =  new ALARM_OUT_STATE();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("State".equalsIgnoreCase(next.getName())) {
                        alarmOutState.State = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return alarmOutState;
    }

    /**
     * Reads the same PTZAdvance root into PTZ_ADVANCE. The two enables become "true" only for that
     * word, and the begin and end preset numbers for cruise and watch are copied as text.
     */
    public static PTZ_ADVANCE parsePtzAdvance2(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZ_ADVANCE ptz = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            if ("PTZAdvance".equalsIgnoreCase(rootElement.getName())) {
                ptz = new PTZ_ADVANCE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("WatchEnable".equalsIgnoreCase(next.getName())) {
                        if (next.getText().equalsIgnoreCase("true")) {
                            ptz.WatchEnable = "true";
                        }
                    } else if ("CruiseEnable".equalsIgnoreCase(next.getName())) {
                        if (next.getText().equalsIgnoreCase("true")) {
                            ptz.CruiseEnable = "true";
                        }
                    } else if ("BeginPresetNumForCruise".equalsIgnoreCase(next.getName())) {
                        ptz.BeginPresetNumForCruise = next.getText();
                    } else if ("EndPresetNumForCruise".equalsIgnoreCase(next.getName())) {
                        ptz.EndPresetNumForCruise = next.getText();

                    } else if ("BeginPresetNumForWatch".equalsIgnoreCase(next.getName())) {
                        ptz.BeginPresetNumForWatch = next.getText();

                    } else if ("EndPresetNumForWatch".equalsIgnoreCase(next.getName())) {
                        ptz.EndPresetNumForWatch = next.getText();
                    }
                }

                return ptz;
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return ptz;
    }

    /**
     * 人体识别
     */
    public static PEOPLE parsePeople(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PEOPLE people = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            // Accepts both PeopleDetect and PeopleDetectV1 roots and returns null for any other
            // root or on a read failure. Boolean settings are raised only by "true", while
            // SenstiveV1 is an int whose bad text leaves the default.
            if (("PeopleDetect".equalsIgnoreCase(rootElement.getName())) || ("PeopleDetectV1".equalsIgnoreCase(rootElement.getName()))) {
                people = new PEOPLE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element setting = (Element) iterator.next();
                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                        if ("true".equalsIgnoreCase(setting.getText())) {
                            people.Enable = true;
                        }
                    } else if ("Senstive".equalsIgnoreCase(setting.getName())) {
                        people.Senstive = setting.getText();
                    } else if ("MainStreamOverlay".equalsIgnoreCase(setting.getName())) {
                        if ("true".equalsIgnoreCase(setting.getText())) {
                            people.MainStreamOverlay = true;
                        }
                    } else if ("SubStreamOverlay".equalsIgnoreCase(setting.getName())) {
                        if ("true".equalsIgnoreCase(setting.getText())) {
                            people.SubStreamOverlay = true;
                        }
                    } else if ("SenstiveV1".equalsIgnoreCase(setting.getName())) {
                        try {
                            people.SenstiveV1 = Integer.parseInt(setting.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("Track".equalsIgnoreCase(setting.getName())) {
                        try {
                            // Boolean.parseBoolean does not throw, so Track and TrackZoom become
                            // true for "true" in any case and false for anything else, overwriting
                            // the previous value.
                            people.Track = Boolean.parseBoolean(setting.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("TrackZoom".equalsIgnoreCase(setting.getName())) {
                        try {
                            people.TrackZoom = Boolean.parseBoolean(setting.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("Trigger".equalsIgnoreCase(setting.getName())) {
                        Iterator iterator2 = setting.elementIterator();
                        while (iterator2.hasNext()) {
                            Element part = (Element) iterator2.next();
                            // Only the first child element is checked
                            if ("BeepAlert".equalsIgnoreCase(part.getName())) {
                                // Each of BeepAlert, Mail, Ftp, Snapshot and Record must
                                // have at least one child element. With none, next() throws
                                // NoSuchElementException, which the DocumentException handler does
                                // not catch, so it leaves this method.
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.BeepAlert = true;
                                }
                            } else if ("Mail".equalsIgnoreCase(part.getName())) {
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.Mail = true;
                                }
                            } else if ("Ftp".equalsIgnoreCase(part.getName())) {
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.Ftp = true;
                                }
                            } else if ("Snapshot".equalsIgnoreCase(part.getName())) {
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.Snapshot = true;
                                }
                            } else if ("Record".equalsIgnoreCase(part.getName())) {
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.Record = true;
                                }
                            } else if ("AlarmOut".equalsIgnoreCase(part.getName()) && part.element("Enable") == null && part.elementIterator().hasNext()) {
                                Element entry = part.elementIterator().next();
                                if ("true".equalsIgnoreCase(entry.getText())) {
                                    people.AlarmOut = true;
                                }
                            } else if ("AlarmOut".equalsIgnoreCase(part.getName())) {
                                Iterator iterator3 = part.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element entry = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(entry.getName())) {
                                        if ("true".equalsIgnoreCase(entry.getText())) {
                                            people.AlarmOut = true;
                                        }
                                    } else if ("AlarmOutMask".equalsIgnoreCase(entry.getName())) {
                                        people.AlarmOutMask = entry.getText();
                                    }

                                }
                            } else if ("Push".equalsIgnoreCase(part.getName())) {
                                Iterator iterator3 = part.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element entry = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(entry.getName())) {
                                        if ("true".equalsIgnoreCase(entry.getText())) {
                                            // Push follows the text: "true" sets it, "false"
                                            // clears it, and other text leaves the previous value.
                                            // LightAlarm below does the same with strings.
                                            people.Push = true;
                                        } else if ("false".equalsIgnoreCase(entry.getText())) {
                                            people.Push = false;
                                        }
                                    }

                                }
                            } else if ("LightAlarm".equalsIgnoreCase(part.getName())) {
                                Iterator iterator3 = part.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element entry = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(entry.getName())) {
                                        if ("true".equalsIgnoreCase(entry.getText())) {
                                            people.LightAlarm = "true";
                                        } else if ("false".equalsIgnoreCase(entry.getText())) {
                                            people.LightAlarm = "false";
                                        }
                                    }

                                }
                            }
                        }
                    } else if ("Schedule".equalsIgnoreCase(setting.getName())) {
                        Iterator iterator2 = setting.elementIterator();
                        while (iterator2.hasNext()) {
                            Element part = (Element) iterator2.next();
                            // Schedule_AllDay only becomes "true", and TimeBlock_0 to TimeBlock_6
                            // are copied as text, as in the motion schedule of parseMove.
                            if ("AllDay".equalsIgnoreCase(part.getName())) {
                                if ("true".equalsIgnoreCase(part.getText())) {
                                    people.Schedule_AllDay = "true";
                                }
                            } else if ("TimeBlockList".equalsIgnoreCase(part.getName())) {
                                Iterator iterator3 = part.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element entry = (Element) iterator3.next();
                                    if ("TimeBlock_0".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_0 = entry.getText();

                                    } else if ("TimeBlock_1".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_1 = entry.getText();

                                    } else if ("TimeBlock_2".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_2 = entry.getText();

                                    } else if ("TimeBlock_3".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_3 = entry.getText();

                                    } else if ("TimeBlock_4".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_4 = entry.getText();

                                    } else if ("TimeBlock_5".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_5 = entry.getText();

                                    }else if ("TimeBlock_6".equalsIgnoreCase(entry.getName())) {
                                        people.Schedule_TimeBlock_6 = entry.getText();

                                    }
                                }
                            }
                        }
                    } else if ("PeopleDetectRegionList".equalsIgnoreCase(setting.getName())) {
                        Iterator iterator1 = setting.elementIterator();
                        // regionList is replaced whenever the section appears; Region children add
                        // entries and other children are skipped.
                        people.regionList = new ArrayList<>();
                        while (iterator1.hasNext()) {
                            Element region = (Element) iterator1.next();
                            if ("Region".equalsIgnoreCase(region.getName())) {
                                Iterator iterator2 = region.elementIterator();
                                PEOPLE.Region peopleRegion = new PEOPLE.Region();
                                while (iterator2.hasNext()) {
                                    Element regionField = (Element) iterator2.next();
                                    if ("ID".equalsIgnoreCase(regionField.getName())) {
                                        peopleRegion.ID = regionField.getText();
                                    } else if ("TopLeftX".equalsIgnoreCase(regionField.getName())) {
                                        peopleRegion.TopLeftX = regionField.getText();
                                    } else if ("TopLeftY".equalsIgnoreCase(regionField.getName())) {
                                        peopleRegion.TopLeftY = regionField.getText();
                                    } else if ("BottomRightX".equalsIgnoreCase(regionField.getName())) {
                                        peopleRegion.BottomRightX = regionField.getText();
                                    } else if ("BottomRightY".equalsIgnoreCase(regionField.getName())) {
                                        peopleRegion.BottomRightY = regionField.getText();
                                    }
                                }
                                people.regionList.add(peopleRegion);
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return people;
    }

    /**
     * 获取4G卡信息
     */
    public static INFO_4GCARD parse4GCARDInfo(String xml) {
        // Returns null unless the root is _4GCardInfo; IMSI, IMEI, ACT, Operator, Band and ICCID
        // are copied as text.
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        INFO_4GCARD cfg_4gcard = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            if ("_4GCardInfo".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                cfg_4gcard = new INFO_4GCARD();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("IMSI".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.IMSI = next.getText();
                    } else if ("IMEI".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.IMEI = next.getText();
                    } else if ("ACT".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.ACT = next.getText();
                    } else if ("Operator".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.Operator = next.getText();
                    } else if ("Band".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.Band = next.getText();
                    } else if ("ICCID".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.ICCID = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return cfg_4gcard;
    }

    /**
     * 4G卡配置
     */
    public static CFG_4GCARD parse4GCARDCFG(String xml) {
        // Returns null unless the root is _4GCardCfg; only SignalVal is read, as text.
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CFG_4GCARD cfg_4gcard = null;

        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            if ("_4GCardCfg".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                cfg_4gcard = new CFG_4GCARD();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("SignalVal".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.SignalVal = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return cfg_4gcard;
    }

    /**
     * 异常触发
     */
    public static EXCEPTION parseException(String xml) {
        // Returns null unless the root is exception. Four triggers, HddError, IilegalAccess,
        // Brokenline and HddFull, each carry BeepAlert, Mail and NotifyAMS blocks. The Enable text
        // of each block lands in a field named after the trigger and action, with NotifyAMS mapped
        // to _Notify, giving twelve string fields.
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        EXCEPTION exception = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            if ("exception".equalsIgnoreCase(rootElement.getName())) {
                exception = new EXCEPTION();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element trigger = (Element) iterator.next();
                    if ("TriggerHddError".equalsIgnoreCase(trigger.getName())) {
                        Iterator iterator2 = trigger.elementIterator();
                        while (iterator2.hasNext()) {
                            Element action = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddError_BeepAlert = setting.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddError_Mail = setting.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddError_Notify = setting.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerIilegalAccess".equalsIgnoreCase(trigger.getName())) {
                        Iterator iterator2 = trigger.elementIterator();
                        while (iterator2.hasNext()) {
                            Element action = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.IilegalAccess_BeepAlert = setting.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.IilegalAccess_Mail = setting.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.IilegalAccess_Notify = setting.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerBrokenline".equalsIgnoreCase(trigger.getName())) {
                        Iterator iterator2 = trigger.elementIterator();
                        while (iterator2.hasNext()) {
                            Element action = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.Brokenline_BeepAlert = setting.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.Brokenline_Mail = setting.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.Brokenline_Notify = setting.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerHddFull".equalsIgnoreCase(trigger.getName())) {
                        Iterator iterator2 = trigger.elementIterator();
                        while (iterator2.hasNext()) {
                            Element action = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddFull_BeepAlert = setting.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddFull_Mail = setting.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(action.getName())) {
                                Iterator iterator3 = action.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element setting = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(setting.getName())) {
                                        exception.HddFull_Notify = setting.getText();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return exception;
    }

    //解析设备id
    public static DEV_OBS_ID parseDevId(String xml){

        // Returns null unless the root is CloudStorage, and DeviceID is copied as text;
        // getDeviceIdXml builds a request with the same root and tag.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        DEV_OBS_ID data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("CloudStorage".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new DEV_OBS_ID();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("DeviceID".equalsIgnoreCase(item.getName())){
                        data.DeviceID = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析验证码配置
    public static BindConfig parseBindConfig(String xml){

        // Returns null unless the root is DeviceBindConfig; SCode and SCodeValid are copied as
        // text.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        BindConfig data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DeviceBindConfig".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new BindConfig();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("SCode".equalsIgnoreCase(item.getName())){
                        data.SCode = item.getText();
                    } else if("SCodeValid".equalsIgnoreCase(item.getName())){
                        data.SCodeValid = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析家人图片列表
    public static List<FAMILY> parseFamilyList(String xml){

        // Returns null when the root is not ImagePersonMapList or reading fails.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<FAMILY> list = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("ImagePersonMapList".equalsIgnoreCase(root.getName())){
                list = new ArrayList<FAMILY>();
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = items.next();
                    // A FAMILY is added for every child, but only ImagePersonMap children are
                    // filled.
                    FAMILY data = new FAMILY();
                    if("ImagePersonMap".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = it.next();
                            if("ItemIndex".equalsIgnoreCase(ie.getName())){
                                // ItemIndex is parsed without a local try, so non-numeric text
                                // throws NumberFormatException out of the method and the whole
                                // list is lost.
                                data.ItemIndex = Integer.parseInt(ie.getText());
                            } else if("PersonName".equalsIgnoreCase(ie.getName())){
                                data.PersonName = ie.getText();
                            } else if("ImageName".equalsIgnoreCase(ie.getName())){
                                data.ImageName = ie.getText();
                                if(data.ImageName.length() > 0){
                                    // imgUri swaps every slash for an underscore, so "a/b/c.jpg"
                                    // becomes "a_b_c.jpg"; an empty ImageName leaves imgUri unset.
                                    data.imgUri = data.ImageName.replace("/", "_");
                                }
                            } else if("Remark".equalsIgnoreCase(ie.getName())){
                                data.Remark = ie.getText();
                            }
                        }
                    }
                    list.add(data);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    //解析云存储开关
    public static OBS_ENABLE parseOBSEnable(String xml){

        // Returns null unless the root is BaseConfig. EnableStatus becomes "true" only for that
        // word and otherwise keeps its default.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_ENABLE data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("BaseConfig".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_ENABLE();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("EnableStatus".equalsIgnoreCase(item.getName())){
                        if("true".equalsIgnoreCase(item.getText())) {
                            data.EnableStatus = "true";
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析云录像
    public static OBS_RECORD parseOBSRecordPlan(String xml){

        // Returns null unless the root is RecordPlan; StreamMode, RecordMode and TimeBlock_0 to
        // TimeBlock_6 are copied as text.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_RECORD data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("RecordPlan".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_RECORD();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("StreamMode".equalsIgnoreCase(item.getName())){
                        data.StreamMode = item.getText();
                    }
                    // StreamMode is tested in a separate if before this chain; since the names
                    // differ, each child still matches at most one branch.
                    if("RecordMode".equalsIgnoreCase(item.getName())){
                        data.RecordMode = item.getText();
                    } else if("TimeBlockList".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = it.next();
                            if("TimeBlock_0".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_0 = ie.getText();
                            } else if("TimeBlock_1".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_1 = ie.getText();
                            } else if("TimeBlock_2".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_2 = ie.getText();
                            } else if("TimeBlock_3".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_3 = ie.getText();
                            } else if("TimeBlock_4".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_4 = ie.getText();
                            } else if("TimeBlock_5".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_5 = ie.getText();
                            } else if("TimeBlock_6".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_6 = ie.getText();
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析云存储状态
    public static OBS_STATUS parseOBSSTATUS(String xml){

        // Returns null unless the root is BaseStatus; NetworkStatus, StorageStatus and ErrorCode
        // are copied as text.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_STATUS data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("BaseStatus".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_STATUS();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("NetworkStatus".equalsIgnoreCase(item.getName())){
                        data.NetworkStatus = item.getText();
                    } else if("StorageStatus".equalsIgnoreCase(item.getName())){
                        data.StorageStatus = item.getText();
                    } else if("ErrorCode".equalsIgnoreCase(item.getName())){
                        data.ErrorCode = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析NVR能力
    public static CAP_NVR parseNVRCap(String xml){

        // Returns null unless the root is Device, and reads only the top-level
        // SubHistoryStreamSupport, the same element parseCAP also stores.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CAP_NVR data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("Device".equalsIgnoreCase(root.getName())){
                data = new CAP_NVR();
                Iterator<Element> items = root.elementIterator();

                while (items.hasNext()) {
                    Element item = items.next();

                    if("SubHistoryStreamSupport".equalsIgnoreCase(item.getName())){
                        data.SubHistoryStreamSupport = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析发送人脸回调结果
    public static int parseFaceResponse(String xml){

        // Returns the statusCode of a ResponseStatus reply as an int, or 170 when the root
        // differs, the element is missing or reading fails. Non-numeric statusCode text throws
        // NumberFormatException to the caller.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("ResponseStatus".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("statusCode".equalsIgnoreCase(item.getName())){
                        // Only the first statusCode child is used; the method returns as soon as
                        // it finds one.
                        return Integer.parseInt(item.getText());

                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return  170;
    }

    /**
     * Builds a CloudStorage body holding the given device ID and the domain from
     * ObsServerApi.OBS_SERVER_IP_STORE. devId is appended as it is, so a null one is written as
     * the text null.
     */
    public static String getDeviceIdXml(String devId) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        builder.append("<CloudStorage Version=\"1.0\">\n");
        builder.append("<DeviceID>").append(devId).append("</DeviceID>\n");
        builder.append("<DomainName>").append(ObsServerApi.OBS_SERVER_IP_STORE).append("</DomainName>\n");
        builder.append("</CloudStorage>");
        return builder.toString();
    }

    /**
     * Like parseChannelDetailsInfoList but without the channel offset: ChannelID is copied as
     * text, and the list is never null.
     */
    public static List<ChannalInfo> parseChannalInfoList(String xml){

        List<ChannalInfo> list = new ArrayList<ChannalInfo>();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DevConnectList".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("DevConnect".equalsIgnoreCase(item.getName())){
                        ChannalInfo data = new ChannalInfo();
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = it.next();

                            // Each tag has its own if; a child matches at most one, and a repeated
                            // tag keeps the last value.
                            if("ChannelID".equalsIgnoreCase(ie.getName())){
                                data.setChannelID(ie.getText());
                            }
                            if("DeviceName".equalsIgnoreCase(ie.getName())){
                                data.setDeviceName(ie.getText());
                            }
                            if("IP".equalsIgnoreCase(ie.getName())){
                                data.setIP(ie.getText());
                            }
                            if("Username".equalsIgnoreCase(ie.getName())){
                                data.setUsername(ie.getText());
                            }
                            if("Password".equalsIgnoreCase(ie.getName())){
                                data.setPassword(ie.getText());
                            }
                            if("MAC".equalsIgnoreCase(ie.getName())){
                                data.setMAC(ie.getText());
                            }
                            if("DevType".equalsIgnoreCase(ie.getName())){
                                data.setDevType(ie.getText());
                            }
                            if("SoftwareVersion".equalsIgnoreCase(ie.getName())){
                                data.setSoftwareVersion(ie.getText());
                            }
                            if("ProtocolType".equalsIgnoreCase(ie.getName())){
                                data.setProtocolType(ie.getText());
                            }
                            if("DevChannelCount".equalsIgnoreCase(ie.getName())){
                                data.setDevChannelCount(ie.getText());
                            }
                            if("DevPort".equalsIgnoreCase(ie.getName())){
                                data.setDevPort(ie.getText());
                            }
                            if("DID".equalsIgnoreCase(ie.getName())){
                                String value = ie.getText();
                                // Only the part before the first comma is tested with
                                // DIDUtils.isDid. A passing value is stored whole, commas
                                // included, and a failing one as "".
                                String[] array = value.split(",");
                                if(!DIDUtils.isDid(array[0])) {
                                    value = "";
                                }
                                data.setDID(value);
                            }
                            if("TutkEnable".equalsIgnoreCase(ie.getName())){
                                data.setTutkEnable(ie.getText());
                            }
                            if("SubnetMask".equalsIgnoreCase(ie.getName())){
                                data.setSubnetMask(ie.getText());
                            }
                            if("TutkStatus".equalsIgnoreCase(ie.getName())){
                                data.setTutkStatus(ie.getText());
                            }
                            if("Gateway".equalsIgnoreCase(ie.getName())){
                                data.setGateway(ie.getText());
                            }
                        }
                        list.add(data);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Never returns null. There is one entry per child of DevStatusList, with LoginStatus filled
     * only for DevStatus children.
     */
    public static List<ChannalStatusInfo> parseChannalStatusList(String xml){

        List<ChannalStatusInfo> list = new ArrayList<ChannalStatusInfo>();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DevStatusList".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    // data is created before the name check, so children with other names still
                    // add an empty entry, and list positions line up with child order.
                    ChannalStatusInfo data = new ChannalStatusInfo();
                    Element item = items.next();
                    if("DevStatus".equalsIgnoreCase(item.getName())){

                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = it.next();

                            if("LoginStatus".equalsIgnoreCase(ie.getName())){
                                data.setLoginStatus(ie.getText());
                            }
                        }
                    }
                    list.add(data);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds the FrontInterfaceEasyInfo body from a ChannalInfo, putting IP under IPAddress,
     * SubnetMask under SubnetAddress and MAC under MACAddress. Values are appended as they are, so
     * null getters appear as the text null.
     */
    public static String getInterfaceEasyInfo(ChannalInfo info) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        builder.append("<FrontInterfaceEasyInfo Version=\"1.0\">\n");
        builder.append("<ChannelID>").append(info.getChannelID()).append("</ChannelID>\n");
        builder.append("<IPAddress>").append(info.getIP()).append("</IPAddress>\n");
        builder.append("<SubnetAddress>").append(info.getSubnetMask()).append("</SubnetAddress>\n");
        builder.append("<Gateway>").append(info.getGateway()).append("</Gateway>\n");
        builder.append("<MACAddress>").append(info.getMAC()).append("</MACAddress>\n");
        builder.append("</FrontInterfaceEasyInfo>");

        return builder.toString();
    }

    /**
     * Joins the text of every Decode element under the FunctionList of a Device root with no
     * separator: two Decode elements holding "a" and "b" give "ab". Returns "" when none is found
     * or reading fails.
     */
    public static String parseChannelDeviceCap(String xml){

        StringBuilder builder = new StringBuilder();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("Device".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("FunctionList".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = it.next();

                            if ("Decode".equalsIgnoreCase(ie.getName())) {
                                builder.append(ie.getText());
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Returns "" unless a TransferReponseInfo root holds a ResponseInfo; with several, the last
     * one decides.
     */
    public static String parseTransfer(String xml){
        String data = "";
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("TransferReponseInfo".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("ResponseInfo".equalsIgnoreCase(item.getName())){
                        String value = item.getText();
                        // ResponseInfo is Base64 text, decoded with Base64.DEFAULT and turned into
                        // a String with the platform charset. Invalid Base64 makes Base64.decode
                        // throw IllegalArgumentException, which is not caught here.
                        String respones = new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
                        // HttpUtils.getResponseXML is tried on the decoded text; when it returns
                        // "", the decoded text itself is used.
                        data = HttpUtils.getResponseXML(respones);
                        if("".equals(data)){
                            data = respones;
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Fills the scalar fields through ModelConverter.convertXml, then fills OSDList from the OSD
     * value of a JSON conversion of the same XML.
     */
    public static MultiLineOSD getMultiLineOSD(String xml) {
        MultiLineOSD osd = ModelConverter.convertXml(xml, MultiLineOSD.class);
        try {
            JSONObject json = new JSONObject(ModelConverter.xmlToJson(xml));
            String temp = json.optString("OSD");
            // An OSD value that is not already a JSON array is wrapped, so Gson always parses a
            // list: {"a":1} becomes [{"a":1}]. A missing OSD, which optString returns as "",
            // becomes [] and so an empty list.
            if(!temp.startsWith("[") || !temp.endsWith("]")){
                temp = "[" + temp + "]";
            }
            // The TypeToken keeps the List<OSDBean> element type, which Gson needs in order to
            // build OSDBean objects instead of generic maps.
            Type listType = new TypeToken<List<OSDBean>>(){}.getType();
            Gson gson = new Gson();
            osd.OSDList = gson.fromJson(temp, listType);
        } catch (Exception e) {
            // Any failure in the JSON step is printed, and osd is returned with whatever
            // convertXml filled.
            e.printStackTrace();
        }
        return osd;
    }

    //解析MP服务器参数
    public static P6SMP_SERVER_PARAM parseP6SMPServerParam(String xml){

        // Returns null unless the root is MPServerURLInfo; ServerIpAndPort and SrvMaintenance are
        // copied as text.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        P6SMP_SERVER_PARAM data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("MPServerURLInfo".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new P6SMP_SERVER_PARAM();
                while (items.hasNext()) {
                    Element item = items.next();
                    if("ServerIpAndPort".equalsIgnoreCase(item.getName())){
                        data.ServerIpAndPort = item.getText();
                    } else if("SrvMaintenance".equalsIgnoreCase(item.getName())){
                        data.SrvMaintenance = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

}
