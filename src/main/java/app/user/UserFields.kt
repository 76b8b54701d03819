/*
 * Derives display strings for age, zodiac sign and location from user entities, falling back to
 * defaults when data is missing.
 */
package app.user

import date.BirthDateUtils.getAge as calculateAge
import date.BirthDateUtils.parseBirthDate as parseBirth
import com.teltario.fjsh.getZodiacSign
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.quavatro.ingkee.entity.UserInfo

/**
 * A receiver that is neither type, or has blank birth data, gives age 0, which is shown as 18; for
 * example ageText(" years") then returns "18 years".
 */
fun Any.ageText(concat: String = ""): String {
  val age = if (this is UserInfo) {
    val birth = birth
    if (birth.isNullOrBlank()) {
      0
    } else {
      calculateAge(parseBirth(birth))
    }
  } else if (this is UserModelEntity) {
    // A stored positive age is used before recomputing from birth.
    if (age > 0) {
      age
    } else {
      val birth = birth
      if (birth.isNullOrBlank()) {
        0
      } else {
        calculateAge(parseBirth(birth))
      }
    }
  } else 0
  return buildString {
    if (age > 0) {
      append(age)
    } else {
      append(18)
    }
    append(concat)
  }
}

/**
 * Returns an empty string, never null, when both constellation and birth are blank.
 */
fun UserModelEntity.constellation(): String? {
  var result = ""
  if (!constellation.isNullOrBlank()) {
    result = constellation
  } else if (!birth.isNullOrBlank()) {
    val BirstDate = parseBirth(birth)
    result = getZodiacSign(BirstDate)
  }
  return result
}


/**
 * Returns an empty string, never null, when location is blank.
 */
fun UserModelEntity.location(): String? {
  var result = ""
  if (!location.isNullOrBlank()) {
    result = location
  }
  return result
}
