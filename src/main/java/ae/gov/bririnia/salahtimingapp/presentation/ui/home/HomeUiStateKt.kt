/*
 * Defines fixed sample values for the home screen's state types: prayer cards, date and time
 * details, next-prayer and note cards, and UI control flags. Later values are built from earlier
 * ones, chiefly from previewPrayerInformation, so the shared text stays the same across the tick,
 * timing and portrait/landscape states.
 */
@file:JvmName("HomeUiStateKt")

package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.lightBrown

/**
 * Only the first entry passes isSelected = true, and the other four fall back to the false
 * default. The list has five entries and no Jumaa entry.
 */
val previewPrayerTimes = listOf(
    PrayerData(R.drawable.ic_fajr, "الفجر", "قادم بعد قليل", "4:54 صباحًا", true),
    PrayerData(R.drawable.ic_zuhr, "الظهر", "باقي 3 ساعات", "12:30 ظهرًا"),
    PrayerData(R.drawable.ic_asr, "العصر", "باقي 6 ساعات", "3:45 مساءً"),
    PrayerData(R.drawable.ic_magrib, "المغرب", "باقي 9 ساعات", "6:15 مساءً"),
    PrayerData(R.drawable.ic_isha, "العشاء", "باقي 11 ساعة", "7:45 مساءً")
)
/**
 * The tick state and both timing states read their times and dates from here, so editing a field
 * changes all of them.
 */
val previewPrayerInformation = PrayerInformationData(
    currentTime = "04:24",
    amPmText = "صباحًا",
    gregorianDate = "الإثنين، 27 سبتمبر 2025",
    hijriDate = "10 ربيع الآخر 1447",
    sunriseTime = "6:17 صباحًا",
    sunsetTime = "5:52 مساءً"
)
/**
 * Arguments are positional, so their order must follow PrayerTime's parameter order.
 */
val previewPrayerTime = PrayerTime(
    R.drawable.ic_fajr,
    "الصلاة القادمة",
    "الفجر",
    "دبي",
    "الوقت",
    "في",
    "4:54",
    "صباحًا",
    "30 دقيقة",
    0.4f,
    lightBrown,
    lightBrown,
    darkBrown
)
/**
 * Also positional, so the text and colours must line up with PrayerNote's parameters.
 */
val previewPrayerNote = PrayerNote(
    R.drawable.ic_sajood,
    "الحكمة من الصلاة",
    "من خلال أوقاتها المنتظمة وهيئتها المنسقة، تعلّم الصلاة الانضباط والصبر والثبات على الطاعة. كما تطهّر القلب من الذنوب، وتمنح النفس راحة وسكينة، وتكون ملاذًا للمؤمن في أوقات الضيق. وعلى الصعيد الروحي، تقوّي الإيمان وتزكّي النفس، بينما تُظهر اجتماعيًا وحدة المسلمين عندما يقفون صفًا واحدًا بين يدي الله بلا تفرقة.",
    lightBrown,
    lightBrown
)
val previewTimeTickState = TimeTickState(
    currentTime = previewPrayerInformation.currentTime,
    amPmText = previewPrayerInformation.amPmText
)
/**
 * showPrayerNoteCard is left at its false default even though a note is supplied.
 */
val previewPrayerInfoState = PrayerInfoState(
    prayerTime = previewPrayerTime,
    prayerNote = previewPrayerNote
)
/**
 * Portrait and landscape states share every field except homeBackgroundResId.
 */
val previewPrayerTimesStatePortrait = PrayerTimesState(
    gregorianDate = previewPrayerInformation.gregorianDate,
    hijriDate = previewPrayerInformation.hijriDate,
    sunriseTime = previewPrayerInformation.sunriseTime,
    sunsetTime = previewPrayerInformation.sunsetTime,
    prayerTimes = previewPrayerTimes,
    homeBackgroundResId = R.drawable.bg_bririnia_portrait
)
/**
 * Any change to a shared field must also be made in the portrait value.
 */
val previewPrayerTimesStateLandscape = PrayerTimesState(
    gregorianDate = previewPrayerInformation.gregorianDate,
    hijriDate = previewPrayerInformation.hijriDate,
    sunriseTime = previewPrayerInformation.sunriseTime,
    sunsetTime = previewPrayerInformation.sunsetTime,
    prayerTimes = previewPrayerTimes,
    homeBackgroundResId = R.drawable.bg_bririnia_landscape
)
val previewUiControlState = UiControlState(
    isLoading = false
)
