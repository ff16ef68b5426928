// Stand-in for PrimeCalendar's CivilCalendar (com.aminography.primecalendar.civil), which no
// registry serves: the Gregorian calendar, starting at the current moment.
package com.aminography.primecalendar.civil

import com.aminography.primecalendar.PrimeCalendar

class CivilCalendar : PrimeCalendar()
