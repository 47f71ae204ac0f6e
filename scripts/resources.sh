#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs' classes, builds the two asset databases
# from src/main/sql/databases.sql, links the resources with aapt into R.java and target/resources.ap_, and
# tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/assets $t/generated-sources/aapt

for aar in $t/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$(basename "$aar")" in
    androidx.test*) out=$t/test-classes ;;
    *) out=$t/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
done

rm -f $t/assets/db_butt_calender*
(cd $t/assets && sqlite3 db_butt_calender < "$base/src/main/sql/databases.sql")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res \
  -S $t/aars/com.android.support.appcompat-v7-28.0.0/res \
  -S $t/aars/com.android.support.support-compat-28.0.0/res \
  -S $t/aars/com.android.support.coordinatorlayout-28.0.0/res \
  -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J $t/generated-sources/aapt -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=com.jaldarex.buttworkout
PROPS
