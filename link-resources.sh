#!/usr/bin/env bash
# Packs the app's resources and assets with those of its AARs using Debian's aapt, and puts the
# AARs' classes where the compilers and the tests find them. Maven runs it in generate-sources,
# after maven-dependency-plugin has copied the AARs to target/aars.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -q -o "$aar" -d "$dir"
    # Test libraries (androidx.test) go to the test classes only.
    classes=$t/classes
    [[ $name == androidx.test.* ]] && classes=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [[ -d $dir/res ]] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # Forms that aapt 1 does not read: <id> and <macro> values, percentages in <dimen>, a format given
    # to a platform attribute, and ids used before the layout that defines them.
    find "$dir/res" -name '*.xml' -print0 | RES=$dir/res xargs -0 -r perl -0pi -e '
        BEGIN { local $/; open F, "<", "$ENV{RES}/values/values.xml" and %macro = <F> =~ /<macro name="([^"]+)">([^<]*)</g }
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
        s{\@macro/([\w.]+)}{$macro{$1}}g;
        s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        s{<attr format="[^"]*" name="(android:\w+)"/>}{<attr name="$1"/>}g;
        s{"\@id/}{"\@+id/}g;
    '
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$t/link-framework.jar" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

# The R classes checked in under src/main/java stand for these packages.
rm -f "$t/generated-sources/r/com/talvidex/deeplinkintenttester/R.java" \
    "$t/generated-sources/r/androidx/viewpager/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.talvidex.deeplinkintenttester
EOF
