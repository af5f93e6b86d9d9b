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

public class XmlUtils {

	/**
	 * Builds a reader that does not pull in external entities or an external DTD. Every parser in
	 * this class gets its reader here.
	 */
	private static SAXReader newSAXReader() {
		SAXReader reader = new SAXReader();
		String[] disabledFeatures = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd"
		};
		// Each feature is set on its own, so a parser that rejects one still gets the others
		// turned off.
		for (String feature : disabledFeatures) {
			try {
				reader.setFeature(feature, false);
			} catch (SAXException e) {
				// feature not supported by the underlying parser
			}
		}
		// Backstop for parsers that ignore the features above. Any external entity or DTD that is
		// still requested resolves to empty text, so nothing outside the response string is read.
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return reader;
	}


	/**
	 * Returns null when the root is not AlarmVoiceLightState or the text fails to parse. State and
	 * RemainTime keep the raw element text.
	 */
	public static VoiceLight parseVoiceLightState(String response) {
		SAXReader saxReader = newSAXReader();
		Document document;
		VoiceLight ptzDevCap = null;
		try {
			document = saxReader.read(HttpUtils.str2Is(response));
			Element rootElement = document.getRootElement();
			if ("AlarmVoiceLightState".equalsIgnoreCase(rootElement.getName())) {
				ptzDevCap = new VoiceLight();
				Iterator<Element> it = rootElement.elementIterator();
				while (it.hasNext()) {
					Element element = it.next();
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
		// Returns null for a wrong root or a parse failure. A capability flag is only ever set to
		// true, and only on text equal to "true" in any case; other text leaves it as constructed.
		// In each single-child block Support must be the first child. An empty block makes next()
		// throw NoSuchElementException, which the DocumentException handler does not catch.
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
					if ("Support".equalsIgnoreCase(element.getName())) {
						if ("true".equalsIgnoreCase(element.getText())) {
							ptzDevCap.Support = true;
						}
					} else if ("IgnoreShakingHead".equalsIgnoreCase(element.getName())) {
						if ("true".equalsIgnoreCase(element.getText())) {
							ptzDevCap.IgnoreShakingHead = true;
						}
					}  else if ("PanTile".equalsIgnoreCase(element.getName())) {
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("OneStep".equalsIgnoreCase(element2.getName())) {
								// Only the first child of OneStep is checked, so a Support placed
								// after another child is not seen.
								Element support = (Element) element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.OneStep = true;
									}
								}
							}
							if ("LeftRight".equalsIgnoreCase(element2.getName())) {
								Element support = (Element) element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.LeftRight = true;
									}
								}
							}
							if ("UpDown".equalsIgnoreCase(element2.getName())) {
								Element support = (Element) element2.elementIterator().next();
								if ("Support".equalsIgnoreCase(support.getName())) {
									if ("true".equalsIgnoreCase(support.getText())) {
										ptzDevCap.UpDown = true;
									}
								}
							}
						}
					} else if ("Zoom".equalsIgnoreCase(element.getName())) {
						element = (Element) element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Zoom = true;
							}
						}
					} else if ("Focus".equalsIgnoreCase(element.getName())) {
						element = (Element) element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Focus = true;
							}
						}
					} else if ("Preset".equalsIgnoreCase(element.getName())) {
						Iterator<Element> it2 = element.elementIterator();
						while (it2.hasNext()) {
							Element element2 = it2.next();
							if ("Support".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									ptzDevCap.Preset = true;
								}
							} else if ("APPCount".equalsIgnoreCase(element2.getName())) {
								// APPCount must be a plain integer such as 255. Other text throws
								// NumberFormatException out of this method.
								ptzDevCap.APPCount = Integer.parseInt(element2.getText());
							}
						}
					} else if ("Cruise".equalsIgnoreCase(element.getName())) {
						element = (Element) element.elementIterator().next();
						if ("Support".equalsIgnoreCase(element.getName())) {
							if ("true".equalsIgnoreCase(element.getText())) {
								ptzDevCap.Cruise = true;
							}
						}
					} else if ("Guard".equalsIgnoreCase(element.getName())) {
						element = (Element) element.elementIterator().next();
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
		// Returns null for a wrong root or a parse failure. Most fields keep the raw text. The two
		// switches and the two durations go through getBooleanValue and getIntValue, so bad text
		// there becomes false or 0 rather than an exception.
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
	 * Never throws. Numeric text parses as usual: "3" gives 3 and "-1" gives -1. The exact
	 * lowercase "true" gives 1. Anything else, including null, "TRUE" and "3.5", gives 0.
	 */
	public static int getIntValue(String text) {
		int wakeUpIntervalTime = 0;
		try {
			wakeUpIntervalTime = Integer.parseInt(text);
		} catch (Exception e) {
			if ("true".equals(text)) {
				wakeUpIntervalTime = 1;
			}
		}
		return wakeUpIntervalTime;
	}
	/**
	 * Never throws. "true" in any case gives true; every other text and null give false.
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
		// False covers a wrong root, no Enable element, Enable not "true", and a parse failure.
		// The caller cannot tell these apart.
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
							// The first Enable that reads true settles the result, so later Enable
							// elements are not looked at.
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


	public static List<ChannelDetailsInfo> parseChannelDetailsInfoList(
			String responseXml) {
		// Index 0 keeps channel IDs exactly as the device reports them.
		return parseChannelDetailsInfoList(responseXml,0);
	}
	/**
	 * Returns an empty list, never null, on a wrong root or a parse failure. One entry is added
	 * per DevConnect element, even one with no recognised children. A repeated child tag
	 * overwrites the earlier value.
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
					Element element=(Element)it.next();
					if("DevConnect".equalsIgnoreCase(element.getName())){
						ChannelDetailsInfo channelDetailsInfo=new ChannelDetailsInfo();
						Iterator<Element> it2=element.elementIterator();
						while(it2.hasNext()){
							Element element2=(Element)it2.next();
							if("ChannelID".equalsIgnoreCase(element2.getName())){
								try {
									// Shifts the reported ID by index, e.g. ChannelID 2 with index
									// 4 is stored as "6". A non-numeric ID is logged, and that
									// channel keeps no ID.
									channelDetailsInfo.setChannelID(""+(Integer.parseInt(element2.getText()) + index));

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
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
								// Only the part before the first comma is checked. When it passes,
								// the whole text, commas included, is stored; when it fails, the
								// DID is set to an empty string.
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


	public static PolygonConfig parsePolygonConfigData(String responseXml) {
		PolygonConfig polygonConfig = ModelConverter.convertXml(responseXml, PolygonConfig.class);
		return polygonConfig;
	}

	/**
	 * Unlike the other parsers, this always returns an object, even on a wrong root or a parse
	 * failure. The object holds whatever fields were read.
	 */
	public static RecordScheduleV2 parseRecordScheduleV2(String responseXml) {
		SAXReader reader = newSAXReader();
		Document document;
		RecordScheduleV2 recordScheduleV2 = new RecordScheduleV2();
		try {
			document = reader.read(HttpUtils.str2Is(responseXml));
			Element rootElement = document.getRootElement();
			if("RecordScheduleV2".equalsIgnoreCase(rootElement.getName())) {
				Iterator<Element> elementIterator = rootElement.elementIterator();
				while(elementIterator.hasNext()) {
					Element element = (Element) elementIterator.next();
					// Enable is matched case-sensitively here, while the other tags ignore case.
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

	/**
	 * Writes the same four tags that parseRecordScheduleV2 reads. Values are inserted as they are,
	 * with no escaping, so they must already be valid element text. A null field is written as
	 * "null".
	 */
	public static String putRecordScheduleV2(RecordScheduleV2 recordScheduleV2) {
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
		// Returns null for a wrong root or a parse failure. A block missing from the response
		// leaves that OSD field as constructed. DisplayBadAir is read the same way as DisplayTime.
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
							if ("Enable".equalsIgnoreCase(element2.getName())) {
								if ("true".equalsIgnoreCase(element2.getText())) {
									displayName.enable = true;
								}
							} else if ("PosX".equalsIgnoreCase(element2.getName())) {
								// PosX and PosY must be plain integers. Other text throws
								// NumberFormatException out of this method.
								displayName.posX = Integer.parseInt(element2.getText());
							} else if ("PosY".equalsIgnoreCase(element2.getName())) {
								displayName.posY = Integer.parseInt(element2.getText());
							} else if ("Name".equalsIgnoreCase(element2.getName())) {
								// getText returns the CDATA content without its markers, e.g.
								// "C8DC02".
								displayName.name = element2.getText();
							}
						}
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
	 * str must not be null. The root name is not checked, so the MainStreamCapabilityList and
	 * CodecCapabilityList children of any document are read. Returns null on a parse failure, but
	 * an object with empty lists when neither list is present.
	 */
	public static STREAMS parseSTREAMS(String str) {
		SAXReader saxReader = newSAXReader();
		STREAMS streams = new STREAMS();
		int strLength=str.length();
		Document document;
		try {
			document = saxReader.read(HttpUtils.str2Is(str));

			Element rootElement = document.getRootElement();

			List<Map<String, List<STREAMS.Capability>>> capList = new ArrayList<Map<String, List<STREAMS.Capability>>>();
			List<STREAMS.CodecCapability> codecList = new ArrayList<STREAMS.CodecCapability>();
			Iterator<Element> it =  rootElement.elementIterator();
			while (it.hasNext()) {
				Element element = it.next();
				if ("MainStreamCapabilityList".equalsIgnoreCase(element.getName())) {
					// A second MainStreamCapabilityList replaces the result of the first.
					capList =parseStreamsCapList(element);
				} else if ("CodecCapabilityList".equalsIgnoreCase(element.getName())) {
					codecList = parseStreamsCodecList(element,codecList);
				}
			}
			streams.capList=capList;
			streams.codecList=codecList;
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		return streams;
	}

}
