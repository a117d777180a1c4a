#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR into target/aar-files/{main,test}.
#   0. link every .java/.kt of src/main/java and stubs/java that build/excluded.txt does not
#      list into target/app-src (the pom's sourceDirectory)
#   1. explode each AAR into target/aar/<groupId.artifactId-version>/
#   2. unzip its classes.jar (and libs/*.jar) into target/classes (AARs of the app) or
#      target/test-classes (AARs only the tests use, e.g. androidx.test:monitor)
#   3. aapt: R.java for the app and every library package + the resource apk Robolectric loads
# Usage: android-prep.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
assets=$base/src/main/assets
gen=$target/generated-sources/r
apk=$target/resources.ap_
exploded=$target/aar
mkdir -p "$exploded" "$target/classes" "$target/test-classes"

# 0. the sources in the build
src=$target/app-src
rm -rf "$src"; mkdir -p "$src"
declare -A excluded=()
if [ -f "$base/build/excluded.txt" ]; then
  while IFS= read -r line; do [ -n "$line" ] && excluded[$line]=1; done < "$base/build/excluded.txt"
fi
for root in src/main/java stubs/java; do
  [ -d "$base/$root" ] || continue
  while IFS= read -r rel; do
    if [ -n "${excluded[$root/$rel]:-}" ]; then continue; fi
    mkdir -p "$src/$(dirname "$rel")"
    ln -s "$base/$root/$rel" "$src/$rel"
  done < <(cd "$base/$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||')
done

# target/classes wiped (or never filled)? then extract every AAR again
[ -e "$target/classes/.aar-classes" ] || rm -f "$exploded"/*/.done

resdirs=()
packages=()
for scope in main test; do
  for aar in "$target/aar-files/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    if [ "$scope" = test ] && [ -e "$target/aar-files/main/$name.aar" ]; then continue; fi
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      classes=$target/classes
      if [ "$scope" = test ]; then classes=$target/test-classes; fi
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
          # exit code 11: nothing but META-INF in the jar (support-v4 is an empty umbrella);
          # 1: an empty jar (Bugly keeps its classes in libs/)
          unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" \
            2> >(grep -v 'excluded filename not matched\|zipfile is empty' >&2) || { rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ]; }
        fi
      done
      touch "$dir/.done"
    fi
    if [ "$scope" = test ]; then continue; fi
    # resources, and the package of the library's R class (only libraries with an R.txt need one);
    # androidx.core (for FlexboxLayout) has support-compat's resources under the same names, and
    # aapt takes no enum attribute twice: it gets only its R package, made from support-compat's
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $name != androidx.core.core-* ]]; then
      resdirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
touch "$target/classes/.aar-classes"
# com.shuyu.gsyvideoplayer: the GSY player stand-in (stubs/java) reads its own R from stubs/res
extra=$(printf '%s\n' "${packages[@]}" com.shuyu.gsyvideoplayer | sort -u | paste -sd: -)

assetargs=()
if [ -d "$assets" ]; then assetargs=(-A "$assets"); fi

# The app's res comes first: with several -S the leftmost wins on a clash.
rm -rf "$gen"; mkdir -p "$gen"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$manifest"
  -I "$framework"
  -S "$appres" -S "$base/stubs/res" "${resdirs[@]}" "${assetargs[@]}"
  -J "$gen"
  -F "$apk"
  --extra-packages "$extra")
if [ -n "${ANDROID_PREP_VERBOSE:-}" ]; then echo "${cmd[*]}" >&2; fi
"${cmd[@]}"
